package com.dumadu.pushnotification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the app's own ScheduleService while the game runs.
 */
public class ScheduleClient {
	private final Context mContext;
	private boolean mIsBound = false;

	private final ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
		}

		public void onServiceDisconnected(ComponentName className) {
		}
	};

	public ScheduleClient(Context context) {
		mContext = context;
	}

	public void doBindService() {
		mContext.bindService(new Intent(mContext, ScheduleService.class), mConnection, Context.BIND_AUTO_CREATE);
		mIsBound = true;
	}

	/**
	 * Unbinds only while bound: onStop runs again after a restart with no new bind in between.
	 */
	public void doUnbindService() {
		if (mIsBound) {
			mContext.unbindService(mConnection);
			mIsBound = false;
		}
	}
}
