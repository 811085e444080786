/*
 * Runs one SMS history fetch on a worker thread and then reports completion through
 * InternalHandler. The worker callable is wrapped in a FutureTask and casts the task to
 * SmsHistoryRequest, so any subclass must be one. It requests a nonce, hashes a string built from
 * the nonce, username and password with MD5, and sends a second request with the hex digest and a
 * time range. Each JSON message not yet stored becomes an SmsRecordEvent. postResult then sends
 * message 1, whose handler dismisses the progress dialog unless cancelled and marks the task
 * FINISHED. executeOnExecutor allows a task to run only once.
 */
package com.elvalio.itelmobiledialer.sms.history;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.b3_2;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.a2_2;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.database.dao.MessageDao;
import sms.SmsRecord;
import app.forward.AsyncActionRunnable;
import smshistory.SmsHistoryRequest;
import smshistory.SmsRecordEvent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public abstract class AsyncTask<Params, Progress, Result> {

	/**
	 * The status of the task.
	 */
	public enum Status {
		/**
		 * Indicates that the task has not been executed yet.
		 */
		PENDING,
		/**
		 * Indicates that the task is running.
		 */
		RUNNING,
		/**
		 * Indicates that the task has finished.
		 */
		FINISHED,
	}

	/**
	 * An {@link Executor} that can be used to execute tasks in parallel.
	 */
	public static final Executor threadPoolExecutor;

	/**
	 * An {@link Executor} that executes tasks one at a time in serial order.
	 */
	public static final Executor serialExecutor;
	public static final Executor fixedThreadPoolExecutor;

	public static final InternalHandler resultHandler;


	/**
	 * Read by InternalHandler: when set, the progress dialog is left as it is, though the status
	 * still becomes FINISHED.
	 */
	public final AtomicBoolean cancelled = new AtomicBoolean();
	/**
	 * Lets done() tell whether call() began, so a task whose worker ran does not get a second
	 * result posted from done().
	 */
	public final AtomicBoolean started = new AtomicBoolean();
	public final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
		@Override
		public Result call() {
			// Set before any work, so done() leaves posting the result to this method.
			started.set(true);

			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			AsyncTask<Params, Progress, Result> ref = AsyncTask.this;
			SmsHistoryRequest smsHistoryRequest = (SmsHistoryRequest) ref;
			String firstUrl = smsHistoryRequest.baseUrl + "user=" + smsHistoryRequest.username;
			Timber.d(a2_2.b("doInBackground: firstUrl: ", firstUrl));

			// The response body of the first request is used as the nonce, and the same value is
			// sent again in the second URL.
			String nonce= smsHistoryRequest.sendRequest(firstUrl, true);
			Timber.d(a2_2.b("doInBackground: nonce ", nonce));
			String stringToBeMD5 = android.support.v4.media.g_2.c(nonce, smsHistoryRequest.username, smsHistoryRequest.password);
			String md5str;

			MessageDigest messageDigest = null;
			try {
				messageDigest = MessageDigest.getInstance("MD5");
				messageDigest.update(stringToBeMD5.getBytes(StandardCharsets.UTF_8));
			} catch (Exception e) {
				e.printStackTrace();
			}
			byte[] digest = messageDigest.digest();
			StringBuffer sbuffer = new StringBuffer();
			// Adding 0x100 and dropping the first character gives exactly two lowercase hex digits
			// per byte, keeping leading zeros: byte 0x0A becomes "10a", then "0a". A 16-byte MD5
			// digest therefore becomes 32 characters.
			for (int i = 0; i < digest.length; i++)
				sbuffer.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));


			md5str = sbuffer.toString();
			Timber.e(a2_2.b("md5= ", md5str));
			// Also selects below whether the number comes from the receiver or the sender field.
			final int serviceType = smsHistoryRequest.serviceType;
			String current_time = smsHistoryRequest.encodeValue(smsHistoryRequest.currentTime);
			String fromTime = smsHistoryRequest.encodeValue(smsHistoryRequest.fromTime);
			String toTime = smsHistoryRequest.encodeValue(smsHistoryRequest.toTime);
			StringBuilder sb = new StringBuilder();
			sb.append(smsHistoryRequest.baseUrl);
			sb.append("user=");
			b3_2.d(sb, smsHistoryRequest.username, "&password=", md5str, "&nonce=");
			b3_2.d(sb, nonce, "&from_time=", fromTime, "&to_time=");
			b3_2.d(sb, toTime, "&current_time=", current_time, "&service_type=");
			final String secondUrl = sb.append(serviceType).toString();
			Timber.d(a2_2.b("doInBackground: secondUrl: ", secondUrl));

			String secondResponse = smsHistoryRequest.sendRequest(secondUrl, false);
			Timber.d(a2_2.b("doInBackground: secondresponse ", secondResponse));
			try {
				JSONObject jsonObject = new JSONObject(secondResponse);
				// Parsing continues only when this status value equals "0". Any other code, or a
				// reply without "data", stores nothing but still posts a result.
				String statusCode = jsonObject.getString(smsHistoryRequest.statusKey);
				try {
					// Indented dump used only for the log, so a failure here is ignored.
					String messageLog = jsonObject.toString(1);
					Timber.d("parseSecondResponse: statusCode: %s", statusCode + " message: " + messageLog);
				} catch (Exception ignored) {
				}
				if (statusCode.equals("0")) {
					if (jsonObject.has("data")) {
						JSONArray data = jsonObject.getJSONArray("data");
						Timber.d("parseSecondResponse: length %s", data.length());
						for (int i = 0; i < data.length(); i++) {
							JSONObject msgObj = data.getJSONObject(i);
							Timber.d("parseSecondResponse: requestTime (" + i + ")" + msgObj.getString("requestTime"));
							// A non-numeric requestTime throws here. The outer catch then abandons
							// all remaining items in the array.
							long requestTime = Long.parseLong(msgObj.getString("requestTime"));
							String smsContent = msgObj.getString("smsContent");
							String number;
							short direction;

							// Type 1 reads "receiver" with direction 5. Type 2 and any other value
							// read "sender" with direction 4.
							if (smsHistoryRequest.serviceType == 1) {
								//sent message
								number = msgObj.getString("receiver");
								direction = 5;
							} else if (smsHistoryRequest.serviceType == 2) {
								//received message
								number = msgObj.getString("sender");
								direction = 4;
							} else {
								number = msgObj.getString("sender");
								direction = 4;
							}
							number = PhoneNumberFormatter.formatNumber(number);
							// The reference id, kept as a string, is the key used to skip messages
							// that are already stored.
							long id = Long.parseLong(msgObj.getString("referenceID"));
							Timber.d("parseSecondResponse: id %s", id);


							MessageDao messageDao = AppDatabase.getInstance().messageDao();
							// When the DAO already has this reference id, the item is skipped, so
							// refetching an overlapping time range adds no duplicates.
							if (!messageDao.hasMessageByCaller("" + id)) {
								SmsRecord.Builder recordBuilder = SmsRecord.builder();
								recordBuilder.address = number;
								recordBuilder.time = requestTime;
								recordBuilder.content = smsContent;
								recordBuilder.type = 1;
								recordBuilder.referenceId = "" + id;
								recordBuilder.direction = direction;
								SmsRecord smsRecord = recordBuilder.build();
								n1_2.runOnCachedPool(new SmsRecordEvent(id, smsRecord));
							}
						}
					}
				}

			} catch (Exception e) {
				// Parse and database failures are only logged, and the result is still posted
				// below.
				Timber.w(e);
			}

			// Posted here as well as returned, so the handler runs even when nothing was stored.
			postResult(null);
			return null;
		}
	};

	public final FutureTask<Result> future = new FutureTask<Result>(worker) {
		@Override
		public void done() {
			// get() rethrows whatever call() threw, wrapped in ExecutionException. That case is
			// rethrown as a RuntimeException on the pool thread.
			try {
				Result result = get();
				if (!started.get()) {
					postResult(result);
				}
			} catch (InterruptedException e) {
				Log.w("AsyncTask", e);
			} catch (ExecutionException e) {
				throw new RuntimeException("An error occured while executing doInBackground()",
						e.getCause());
			} catch (CancellationException e) {
				// Covers a task cancelled before its worker started, which would otherwise never
				// reach the handler.
				if (!started.get()) {
					postResult(null);
				}
			}
		}
	};

	public abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
		public Params[] params;
	}

	static {
		// The counter starts at 1 and increments for each created thread, so every pool thread
		// gets a distinct number in its name.
		ThreadFactory threadFactory = new ThreadFactory() {
			private final AtomicInteger threadNumber = new AtomicInteger(1);

			@Override
			public Thread newThread(Runnable r) {
				return new Thread(r, android.support.v4.media.e_2.f("AsyncTask #").append(threadNumber.getAndIncrement()).toString());
			}
		};

		int CORE_POOL_SIZE = 5;
		int MAXIMUM_POOL_SIZE = 128;

		BlockingQueue<Runnable> poolWorkQueue =
				new LinkedBlockingQueue<>(10);

		// The pool grows past 5 threads only when the 10-slot queue is full, and idle extra
		// threads end after 1 second. With none finishing, 5 run, 10 queue and 123 more threads
		// start, so 138 submissions fit. The 139th silently drops the oldest queued runnable.
		threadPoolExecutor
				= new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1L, TimeUnit.SECONDS,
				poolWorkQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
		serialExecutor = new SerialExecutor();
		// Two fixed threads that share the same factory and name counter.
		fixedThreadPoolExecutor = Executors.newFixedThreadPool(2, threadFactory);
		// A no-argument Handler binds to the Looper of the thread that initializes this class.
		resultHandler = new InternalHandler();
	}

	public static class InternalHandler extends Handler {
		@SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
		@Override
		public void handleMessage(Message msg) {
			//noinspection unchecked
			AsyncTaskResult<?> result = (AsyncTaskResult<?>) msg.obj;
			ProgressDialog progressDialog;
			switch (msg.what) {
				case 1:
					//noinspection unchecked
					AsyncTask mTask = result.task;
					Object data = result.data[0];
					// There is only one result
					if (!mTask.cancelled.get()) {
						SmsHistoryRequest smsHistoryRequest = (SmsHistoryRequest) mTask;
						progressDialog = smsHistoryRequest.progressDialog;
						if (progressDialog != null && progressDialog.isShowing())
							progressDialog.dismiss();
					}
					// Set even for a cancelled task, so any later executeOnExecutor call throws.
					mTask.status = Status.FINISHED;
					break;
				case 2:
					Objects.requireNonNull(result.task);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * postResult passes one value, so data always has length 1 for what-code 1.
	 */
	public static class AsyncTaskResult<Data> {
		public final AsyncTask task;
		public final Data[] data;

		public AsyncTaskResult(AsyncTask task, Data... data) {
			this.task = task;
			this.data = data;
		}
	}

	/**
	 * An {@link Executor} that executes tasks one at a time in serial order. This serialization is
	 * global to a particular process.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class SerialExecutor implements Executor {
		public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
		public Runnable active;

		@Override
		public synchronized void execute(@NonNull final Runnable command) {
			tasks.offer(new AsyncActionRunnable(this, command, 3));
			// Starts the queue only when nothing is active. Otherwise the command waits in tasks.
			if (active == null) {
				scheduleNext();
			}
		}

		public synchronized void scheduleNext() {
			// When the deque is empty, active becomes null, so the next execute() starts its
			// command at once on threadPoolExecutor.
			if ((active = tasks.poll()) != null) {
				threadPoolExecutor.execute(active);
			}
		}
	}

	/**
	 * Volatile because the caller's thread writes RUNNING and the handler's thread writes
	 * FINISHED.
	 */
	public volatile Status status = Status.PENDING;

	public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
		if (status != Status.PENDING) {
			switch (status) {
				case RUNNING:
					throw new IllegalStateException("Cannot execute task:"
							+ " the task is already running.");
				case FINISHED:
					throw new IllegalStateException("Cannot execute task:"
							+ " the task has already been executed "
							+ "(a task can be executed only once)");
			}
		}

		// Set before handing off, so a second call throws even before the worker has started.
		status = Status.RUNNING;

		worker.params = params;

		exec.execute(future);

		return this;
	}

	public final Result postResult(Result result) {
		// What-code 1 routes to the handler branch that dismisses the dialog and finishes the
		// task.
		@SuppressWarnings("unchecked") Message message = resultHandler.obtainMessage(1,
				new AsyncTaskResult<>(this, result));
		message.sendToTarget();
		return result;
	}
}
