/*
 * Subclasses the Unity player without changes, giving this package its own player type.
 */
package pro.melvilio.indoors3dengine;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class INARPlayer extends UnityPlayer 
{
    public INARPlayer(Context context) 
    {
        super(context);
    }
}
