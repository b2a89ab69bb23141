/*
 * Hosts the Unity-based 3D engine view full screen and passes Activity lifecycle, memory, focus,
 * configuration and input events to the INARPlayer. On start it binds to INARMessengerService and
 * registers its own Messenger with REGISTER_INDOORS3DENGINE, so the service can forward
 * SEND_TO_INDOORS3DENGINE messages here. Those messages arrive on a dedicated HandlerThread. There
 * the compressed Data is unpacked with INZip and handed to INARPlayer.UnitySendMessage together
 * with the bundle's Class and Method strings. In the other direction, the static receiveMessage
 * wraps a string as SEND_TO_INDOORSSDK and sends it through the bound service, and onStop drops
 * the binding again.
 */
package pro.melvilio.indoors3dengine;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

public class INARActivity extends Activity 
{
    private static final String TAG = "INARActivity";

    protected INARPlayer _unityPlayer;

    /**
     * Static so the static receiveMessage can reach the service. Each onCreate replaces the
     * receive messenger and each connection replaces the send messenger, so the last assignment
     * wins for both.
     */
    static Messenger _receiveMessenger;
    static Messenger _sendMessenger;

    /**
     * _serviceBound follows the connection callbacks. _bindRequested records whether bindService
     * accepted the request, and it decides whether onStop must unbind.
     */
    private boolean _serviceBound;
    private boolean _bindRequested;

    private HandlerThread _handlerThread;
    private IncomingHandler _handler;

    /**
     * Registers with the service once connected: the replyTo of the registration message tells the
     * service where to forward SEND_TO_INDOORS3DENGINE messages. A failed send only prints the
     * stack trace, and _serviceBound is set either way.
     */
    private ServiceConnection _connection = new ServiceConnection()
    {
        public void onServiceConnected(ComponentName className, IBinder service)
        {
            _sendMessenger = new Messenger(service);
            
            Message msg = Message.obtain(null, INARMessengerService.REGISTER_INDOORS3DENGINE, 0, 0);
            msg.replyTo = _receiveMessenger;

            try {
                _sendMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            
            _serviceBound = true;
        }

        // After a disconnect, receiveMessage finds a null send messenger and drops its data until
        // the service connects again.
        public void onServiceDisconnected(ComponentName className)
        {
            _sendMessenger = null;
            _serviceBound = false;
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreate");

        // Must run before setContentView, since Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        _unityPlayer = new INARPlayer(this);
        setContentView(_unityPlayer);
        _unityPlayer.requestFocus();

        // Touches outside the window's bounds finish the activity.
        setFinishOnTouchOutside(true);
        // The window fills the screen and its own background is transparent, so all visible
        // drawing comes from the player.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Incoming IPC messages are handled on this thread rather than the main thread. It is
        // started before IncomingHandler takes its looper, and onDestroy quits it.
        _handlerThread = new HandlerThread("INARIPChandlerThread");
        _handlerThread.start();

        _handler = new IncomingHandler(_handlerThread);
        _receiveMessenger = new Messenger(_handler);
    }

    protected void onNewIntent(Intent intent)
    {
        Log.d(TAG, "onNewIntent");
        // Keeps getIntent returning the latest intent when an existing instance is brought back.
        setIntent(intent);
    }

    @Override protected void onDestroy()
    {
        Log.d(TAG, "onDestroy");
        // The player is shut down first, then the handler thread, and only then the Activity
        // teardown runs.
        _unityPlayer.quit();
        _handlerThread.quit();
        super.onDestroy();
    }

    @Override protected void onPause()
    {
        Log.d(TAG, "onPause");
        super.onPause();
        _unityPlayer.pause();
    }

    @Override protected void onResume()
    {
        Log.d(TAG, "onResume");
        super.onResume();
        _unityPlayer.resume();
    }

    @Override protected void onStart()
    {
        Log.d(TAG, "onStart");
        super.onStart();
        // Binding happens on every start and is undone in onStop, so the service link exists only
        // between those two callbacks. bindService returns false when the service cannot be bound,
        // and onStop then skips unbinding.
        _unityPlayer.start();

        Intent intent = new Intent(this, INARMessengerService.class);
        _bindRequested = bindService(intent, _connection, Context.BIND_AUTO_CREATE);
    }

    @Override protected void onStop()
    {
        Log.d(TAG, "onStop");
        super.onStop();
        _unityPlayer.stop();

        // Unbinds whenever the bind from onStart succeeded.
        if (_bindRequested)
        {
            unbindService(_connection);
            // Both flags are cleared here because unbindService does not call
            // onServiceDisconnected.
            _bindRequested = false;
            _serviceBound = false;
        }
    }

    @Override public void onLowMemory()
    {
        Log.d(TAG, "onLowMemory");
        super.onLowMemory();
        _unityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        Log.d(TAG, "onTrimMemory");
        super.onTrimMemory(level);

        // Only the running-critical trim level counts as low memory; other levels go to the
        // superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
            _unityPlayer.lowMemory();
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        Log.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        _unityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        Log.d(TAG, "onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        _unityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        Log.d(TAG, "dispatchKeyEvent");

        // Only ACTION_MULTIPLE key events go straight to the player here. Single presses take the
        // normal dispatch path, which reaches onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) 
            return _unityPlayer.injectEvent(event);
        
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        Log.d(TAG, "onKeyUp");

        // Releasing Back ends the whole process through System.exit instead of finishing the
        // activity. Every other key release is injected into the player.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            try { System.exit(0); } catch (Exception e) { }
        else 
            return _unityPlayer.injectEvent(event);

        return false;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Log.d(TAG, "onKeyDown");
        // Key-down, touch and generic motion events are all injected into the player, and its
        // return value tells Android whether the event was consumed.
        return _unityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        Log.d(TAG, "onTouchEvent");
        return _unityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        Log.d(TAG, "onGenericMotionEvent");
        return _unityPlayer.injectEvent(event);
    }

    /**
     * Sends a string toward the SDK side as SEND_TO_INDOORSSDK, with the uncompressed text under
     * "Data". It returns silently when no service is connected or the service binder has died, and
     * a failed send is only logged.
     */
    public static void receiveMessage(String data)
    {
        if (_sendMessenger == null)
            return;

        if (!_sendMessenger.getBinder().isBinderAlive())
            return;

        Bundle bundle = new Bundle();
        bundle.putString("Data", data);

        Message msg = new Message();
        msg.what = INARMessengerService.SEND_TO_INDOORSSDK;
        msg.setData(bundle);

        try {
            _sendMessenger.send(msg);
        } catch (RemoteException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Bound to the HandlerThread's looper, so handleMessage, and with it the call into the player,
     * runs off the main thread.
     */
    class IncomingHandler extends Handler
    {
        public IncomingHandler(HandlerThread thread)
        {
            super(thread.getLooper());
        }

        @Override
        public void handleMessage(Message msg)
        {
            Log.d(TAG, "handleMessage");

            switch (msg.what) 
            {
                case INARMessengerService.SEND_TO_INDOORS3DENGINE:
                {
                    Log.d(TAG, "SEND_TO_INDOORS3DENGINE");
            
                    Bundle bundle = msg.getData();
                    // INARController fills Class with "Controller", Method with the engine method
                    // name and Data with the compressed payload bytes.
                    String className = bundle.getString("Class");
                    String methodName = bundle.getString("Method");
                    byte[] zipData = bundle.getByteArray("Data");
            
                    try {
                        // A missing or undecodable payload throws here. The error is logged, the
                        // message is dropped, and nothing reaches the engine.
                        String data = INZip.decompress(zipData);
                        INARPlayer.UnitySendMessage(className, methodName, data);
                    } catch(Exception e) {
                        Log.d(TAG, e.getMessage());
                    }
                    break;
                }
                default:
                    // Any other what value goes to the default Handler handling.
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
