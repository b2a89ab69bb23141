/*
 * Polls whether the configured host accepts a TCP connection on port 80 and publishes the answer
 * in IsInternetReachable, which INObjectService reads before each request. A background thread
 * started by the constructor checks every 10 seconds while a delegate is set and passes each
 * result to it. Reachability starts as true, so requests are attempted before the first check
 * completes.
 */
package pro.melvilio.indoorssdk.services;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.InetSocketAddress;
import java.net.Socket;

import pro.melvilio.indoorssdk.core.INCoreConfiguration;

public class INReachability {

    /**
     * Volatile so the check thread's writes are seen by the threads making requests.
     */
    public volatile boolean IsInternetReachable;
    private volatile INReachabilityDelegate delegate;

    private Thread checkThread;

    private INCoreConfiguration configuration;

    public INReachability(INCoreConfiguration configuration){
        this.configuration = configuration;
        IsInternetReachable = true;

        if(checkThread!=null){
            checkThread.interrupt();
        }
        checkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while(true){
                    if(delegate != null) {
                        IsInternetReachable = isHostReachable(INReachability.this.configuration.getHost(), 80);
                        // The delegate is called on the check thread, not the main thread, and is
                        // read again because setDelegate may have cleared it in between.
                        if(delegate != null)delegate.onReachabilityUpdated(INReachability.this, IsInternetReachable);
                        try {
                            Thread.sleep(10000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
        checkThread.start();
    }

    public void setDelegate(INReachabilityDelegate delegate){
        this.delegate = delegate;
    }

    private boolean isHostReachable(final String Host, final Integer port) {
        Socket socket = null;

        boolean isReachable = true;
        try {
            socket = new Socket();
            // Any failure, such as a 10 second connect timeout or an unknown host, counts as
            // unreachable; the socket is closed in either case.
            socket.connect(new InetSocketAddress(Host, port), 10000);
        } catch (Exception ex) {
            isReachable = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        } finally {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception ex) {
                Log.v("INReachability", "Error while closing socket" + ex);
                return isReachable;
            }
        }
        return isReachable;
    }
}
