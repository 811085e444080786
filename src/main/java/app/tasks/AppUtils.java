/*
 * Collects static helpers around the Task2 types, plus unrelated utilities. await and
 * awaitWithTimeout block a background thread on a Task2 through a latch listener. callInBackground
 * produces such tasks by running a Callable on the background pool of TaskExecutors2 and passes
 * the shared Tasks2 instance along. The rest computes MD5 hex strings, copies byte ranges, writes
 * a logout packet to a socket, and, as a ComponentFactory, builds a SmartReplyClient from
 * container dependencies.
 */
package app.tasks;

import android.os.Looper;

import app.smartreply.SmartReplyClient;
import app.tasks2.CallableRunnable;
import app.tasks2.Tasks2;
import app.topup.net.PacketBuilder;

import com.google.android.gms.internal.firebase_ml_naturallanguage.zzdk;
import com.google.android.gms.predictondevice.zze;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.math.BigInteger;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import mlkit.ModelOptions;
import mlkit.instances.InstanceMap;

import timber.log.Timber;

public class AppUtils implements ComponentFactory{

    /**
     * Blocks until the {@code task} is complete and returns its result.
     *
     * @throws IllegalStateException if called on the UI thread
     */
    public static Object await(Task2 task) throws InterruptedException, ExecutionException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        } else if(task.isComplete()){
            return Tasks2.await(task);
        }
        Tasks2.LatchListener listener = new Tasks2.LatchListener();
        task.addOnSuccessListener(listener);
        // The same listener is registered for success and failure.
        task.addOnFailureListener(listener);
        // Waits with no time limit, so a task that never completes blocks this thread
        // indefinitely.
        listener.latch.await();
        return Tasks2.await(task);
    }

    public static Object awaitWithTimeout(Task2 task, long timoutVal, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException  {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
        if(!task.isComplete()){
            Tasks2.LatchListener listener = new Tasks2.LatchListener();
            task.addOnSuccessListener(listener);
            task.addOnFailureListener(listener);

            // latch.await returns false when the time runs out; the TimeoutException leaves the
            // task itself untouched.
            if(!listener.latch.await(timoutVal, timeUnit)){
                throw new TimeoutException("Timed out waiting for Task");
            }
        }
        return Tasks2.await(task);
    }

    /**
     * The task is returned at once, and the Callable is only scheduled on a pool thread.
     */
    public static Task2 callInBackground(Callable callable) {
        Tasks2 tasks = sharedTaskSource;
        Executor executor = TaskExecutors2.INSTANCE.backgroundExecutor;
        TaskCompletionSource2 source = new TaskCompletionSource2<>();
        try {
            // If the executor rejects the runnable, the exception fails the returned task instead
            // of reaching the caller.
            executor.execute(new CallableRunnable(tasks, source, callable));
        } catch (Exception e) {
            source.setException(e);
        }
        return source.task;
    }

    /**
     * One mutable static instance, passed to every runnable created by callInBackground.
     */
    public static Tasks2 sharedTaskSource = new Tasks2();

    /**
     * Single factory instance that exposes create() to the component container.
     */
    public static final ComponentFactory registrar = new AppUtils();

    /**
     * A null input is returned unchanged, and null is returned if MD5 is unavailable. getBytes
     * uses the platform default charset. BigInteger drops leading zeros, and the padding restores
     * them to 32 digits: a first byte of 0x0a gives 31 digits, padded to 32.
     */
    public static String md5(String text) {
        String digest = text;
        if (text != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(text.getBytes());
                byte[] a = md.digest();
                BigInteger num = new BigInteger(1, a);
                digest = num.toString(16);
                while (digest.length() < 32) {
                    digest = "0" + digest;
                }

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                digest = null;
            }
        }
        return digest;
    }

    /**
     * Builds the hex string two characters per byte, high nibble first, so 16 digest bytes give 32
     * lowercase characters. For byte 0xff, & 0xf0 gives 240 and >> 4 gives 15, printed as f;
     * masking first keeps the sign-extended int within 0..15. Returns null if MD5 is unavailable.
     */
    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            md.reset();
            byte[] buffer = message.getBytes();
            md.update(buffer);
            byte[] digest = md.digest();

            String hexStr = "";
            for (int i = 0; i < digest.length; i++) {
                hexStr += Character.forDigit((digest[i] & 0xf0) >> 4, 16);
                hexStr += Character.forDigit(digest[i] & 0x0f, 16);
            }
            return hexStr;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * to is the number of bytes copied, not an end index: from 2 and to 3 copies original[2], [3]
     * and [4] into a 3-byte array.
     */
    public static byte[] copyRange(byte[] original, int from, int to) {
        byte[] newByte = new byte[to];

        for (int i = 0; i < to; i++) {
            newByte[i] = original[from];
            from++;
        }

        return newByte;
    }

    /**
     * Writes a logout request packet to the socket.
     * @param socket populated Socket (can be null)
     * @param token login token
     * @param extension login extension
     */
    public static void sendLogoutRequest(Socket socket, String token, String extension) {
        Timber.v("sendLogoutRequest ");
        // Writes a header, then the token and the extension as string fields, then sends a copy of
        // the packet buffer.
        PacketBuilder builder = new PacketBuilder(258);
        builder.writeHeader();
        builder.addStringField(769, token);
        builder.addStringField(770, extension);
        try {
            socket.getOutputStream().write(PacketBuilder.copyPacket(builder.buffer));
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("while writing socket closed!!");
        }
    }

    @Override
    public Object create(ComponentContainer cc) {
        // The third argument is the instance that InstanceMap holds for ModelOptions.DEFAULT.
        return new SmartReplyClient(cc.get(zzdk.class),
                cc.get(zze.class),
                cc.get(InstanceMap.class).get(ModelOptions.DEFAULT));
    }
}
