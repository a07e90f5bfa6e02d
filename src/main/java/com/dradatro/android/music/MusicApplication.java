package com.dradatro.android.music;

import android.app.Application;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f;
import com.a.a.b.g;
import com.a.a.b.h;
import com.dradatro.android.common.ApplicationStatus;

import org.acra.annotation.ReportsCrashes;

/**
 * ACRA reads this annotation on the Application class, so crash reporting covers the whole
 * process.
 */
@ReportsCrashes(formKey = "", mailTo = "crash-reports@mail.example")
public class MusicApplication extends Application
{

	@Override
	public void onCreate()
	{
		super.onCreate();

		// Runs right after super.onCreate and before any other start-up step.
		ApplicationStatus.getInstance().loadProjectConfiguration(this);
		
		d_2 options = new e_2().b(true).c(true).a();
		g imageLoaderConfig = new h(getApplicationContext()).a(options).a();
		f.a().a(imageLoaderConfig);
	}
}
