// Stand-in for Sceneform's ModelRenderable: no renderer; build() reads the .sfb source file and,
// like Sceneform, completes later on the main thread: with a model that holds its bytes, or
// exceptionally when the file cannot be read.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

public class ModelRenderable extends Renderable {
    private final byte[] data;

    private ModelRenderable(byte[] data) {
        this.data = data;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Uri source;

        public Builder setSource(Context context, Uri source) {
            this.source = source;
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    future.complete(new ModelRenderable(Files.readAllBytes(new File(source.getPath()).toPath())));
                } catch (Exception e) {
                    future.completeExceptionally(e);
                }
            });
            return future;
        }
    }
}
