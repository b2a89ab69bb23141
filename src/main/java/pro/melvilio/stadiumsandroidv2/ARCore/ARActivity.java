package pro.melvilio.stadiumsandroidv2.ARCore;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.ux.ArFragment;

import java.io.File;

import pro.melvilio.stadiumsandroidv2.Constants;

/**
 * AR view of the stadium model whose .sfb file the extra "building3DModelPath" names: the model is
 * loaded with Sceneform and placed a metre in front of the camera. A model that cannot be read
 * closes the screen with a message.
 */
public class ARActivity extends AppCompatActivity {

    private ArFragment arFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(Constants.STADIUM_NAME));
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        arFragment = new ArFragment();
        getSupportFragmentManager().beginTransaction().add(container.getId(), arFragment).commitNow();

        String path = String.valueOf(getIntent().getStringExtra("building3DModelPath"));
        ModelRenderable.builder()
                .setSource(this, Uri.fromFile(new File(path)))
                .build()
                .thenAccept(this::placeModel)
                .exceptionally(error -> {
                    Toast.makeText(this, "Не удалось открыть модель стадиона", Toast.LENGTH_SHORT).show();
                    finish();
                    return null;
                });
    }

    private void placeModel(ModelRenderable model) {
        Node node = new Node();
        node.setParent(arFragment.getArSceneView().getScene());
        node.setRenderable(model);
        node.setLocalPosition(new Vector3(0f, 0f, -1f));
    }
}
