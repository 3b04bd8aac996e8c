/* Stand-in for androidx.work's foreground service (WorkManager is not served by the registries here): a plain Service. */
package androidx.work.impl.foreground;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SystemForegroundService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
