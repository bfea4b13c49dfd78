package com.dumadu.pushnotification;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The app's local schedule service, bound by ScheduleClient.
 */
public class ScheduleService extends Service {
	private final IBinder mBinder = new Binder();

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
}
