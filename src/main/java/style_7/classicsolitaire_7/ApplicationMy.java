/*
 * Runs at application start and sets up shared resources only in the app's main process. It works
 * out the current process name and compares it with the package name. Only when they match does it
 * load the symbol font into ButtonStyler and start the Yandex ads SDK, with user consent set
 * before initialization.
 */
package style_7.classicsolitaire_7;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import com.yandex.mobile.ads.common.YandexAds;

import coroutine.context.ButtonStyler;

import ads.AdLoadListener;

public class ApplicationMy extends Application
{
	@Override
	public final void onCreate()
	{
		super.onCreate();

		String processName = getPackageName();

		// API 28 and later report the process name directly. Older versions search the running
		// processes for this process id, and the package name stays as the default when no entry
		// matches.
		if (Build.VERSION.SDK_INT >= 28)
		{
			processName = Application.getProcessName();
		}
		else
		{
			int pid;
			pid = android.os.Process.myPid();

		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo processInfo: manager.getRunningAppProcesses())
		    {
		        if (processInfo.pid == pid)
		        {
		            processName = processInfo.processName;
		            break;
		        }
		    }
		}

		if (!getPackageName().equals(processName)) return; // Only the main process sets up fonts and ads.

		ButtonStyler.symbolTypeface = Typeface.createFromAsset(getAssets(), "fonts/symbols.ttf");

		YandexAds.setUserConsent(true);

		YandexAds.initialize(this, new AdLoadListener(this));

	}
}
