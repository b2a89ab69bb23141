/*
 * Relays messages between two bound clients: the SDK's INARController and the engine's
 * INARActivity. Each client registers by sending its own Messenger as replyTo, with
 * REGISTER_INDOORSSDK or REGISTER_INDOORS3DENGINE. Later SEND_TO_ messages are copied to the
 * matching registered Messenger. All clients share one service Messenger, whose handler is created
 * together with the service on the looper of the thread constructing it.
 */
package pro.melvilio.indoors3dengine;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

/**
 * Relay between the SDK and the 3D engine. Each side registers its own messenger. SEND messages
 * are passed to the other side as a copy of the Message (the one being handled cannot be queued
 * again when both sides share the process), so the receiver sees the same what value.
 */
public class INARMessengerService extends Service
{
    private static final String TAG = "INARMessengerService";

    /**
     * These values must match the literals in INARController, which sends 1 to register, sends 4
     * to reach the engine and expects 3 back; INARActivity uses the constants directly.
     */
    public static final int REGISTER_INDOORSSDK = 1;
    public static final int REGISTER_INDOORS3DENGINE = 2;
    public static final int SEND_TO_INDOORSSDK = 3;
    public static final int SEND_TO_INDOORS3DENGINE = 4;

    class IncomingHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            Log.d(TAG, "handleMessage");
        
            switch (msg.what) 
            {
                case REGISTER_INDOORSSDK:
                    // A later registration from the same side replaces the earlier messenger;
                    // there is no unregister message.
                    _indoorssdkMessanger = msg.replyTo;
                    break;
                case REGISTER_INDOORS3DENGINE:
                    _indoors3dengineMessanger = msg.replyTo;
                    break;
                case SEND_TO_INDOORSSDK:
                {
                    Log.d(TAG, "SEND_TO_INDOORSSDK");

                    // When the target side is not registered or its binder is gone, the message is
                    // dropped. Send failures are only logged.
                    if (isMessengerCanOperate(_indoorssdkMessanger))
                        try { _indoorssdkMessanger.send(Message.obtain(msg)); } catch (Exception e) { Log.d(TAG, e.getMessage()); }
                    break;
                }
                case SEND_TO_INDOORS3DENGINE:
                {
                    Log.d(TAG, "SEND_TO_INDOORS3DENGINE");

                    if (isMessengerCanOperate(_indoors3dengineMessanger))
                        try { _indoors3dengineMessanger.send(Message.obtain(msg)); } catch (Exception e) { Log.d(TAG, e.getMessage()); }
                    break;
                }
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    private final Messenger _messanger = new Messenger(new IncomingHandler());
    
    private Messenger _indoors3dengineMessanger;
    private Messenger _indoorssdkMessanger;

    @Override
    public IBinder onBind(Intent intent)
    {
        Log.d(TAG, "onBind");
        return _messanger.getBinder();
    }

    /**
     * Returns true only when the messenger exists, its binder is alive and the binder answers a
     * ping, so a stale registration is skipped instead of being sent to.
     */
    boolean isMessengerCanOperate(Messenger messenger)
    {
        if (messenger == null) 
            return false;
        if (!messenger.getBinder().isBinderAlive()) 
            return false;
        if (!messenger.getBinder().pingBinder()) 
            return false;
        return true;
    }
}
