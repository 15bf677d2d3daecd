package com.zalratec.android.jigae;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Collections;

/**
 * The host's part, run by the start command `mvn -B test -Dtest=JigaeApp`. Robolectric stands in
 * for the device: this class starts the launcher activity named by the manifest, lets the logo
 * screen's own thread hand over to the start menu, creates each activity and service that the app
 * asks for, as Android would, and saves a screenshot of each screen under target/screenshots.
 * Android keeps a task list that Robolectric leaves empty, so the app's own task is told to it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JigaeApp {

	@Test
	public void start() throws Exception {
		Activity logo = launch();
		shot(logo, "1-logo");
		ActivityController<? extends Activity> menu = controller(waitForStart(logo));
		Activity start = menu.get();
		shot(start, "2-start");
		startedService();

		Activity cook = open(start, R.id.main_button, "3-cook");
		Activity dishes = open(cook, R.id.main_3_button, "4-dishes");
		Activity info = open(dishes, R.id.cpmain_item_image1, "5-dish-info");
		Activity page = open(info, R.id.cook_vinfo, "6-dish-page-1");
		int[] parts = {R.id.secmain_btn2, R.id.secmain_btn3, R.id.secmain_btn4};
		for (int i = 0; i < parts.length; i++) {
			tap(page.findViewById(parts[i]));
			shot(page, "6-dish-page-" + (i + 2));
		}
		dishes = open(cook, R.id.main_4_button, "7-dishes");
		info = open(dishes, R.id.cpmain_item_image1, "7-dish-info");
		open(info, R.id.cook_vinfo, "7-dish-page");

		Activity lecture = open(open(start, R.id.lecture_button, "8-lecture"), R.id.lecture_1_button, "8-lecture-1");
		tap(lecture.findViewById(R.id.lecture_child_next));
		shot(lecture, "8-lecture-1-next");
		Activity theory = open(open(start, R.id.theory_button, "9-theory"), R.id.theory_1_button, "9-theory-1");
		tap(theory.findViewById(R.id.theorychild_type2_button));
		shot(theory, "9-theory-1-part-2");

		Activity find = open(start, R.id.find_button, "10-find");
		tap(find.findViewById(R.id.find_12));
		shot(find, "10-find-12");
		GridView grid = find.findViewById(R.id.grid);
		tap(grid.getAdapter().getView(1, null, grid));
		shot(next(find), "10-find-12-dish-page");

		tap(start.findViewById(R.id.exit_button));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		shot(exit.getWindow().getDecorView(), "11-exit");
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		menu.pause().stop().destroy();
	}

	/** Touches a view of from, and saves the screen that it opens. */
	static Activity open(Activity from, int id, String name) throws Exception {
		Activity next = touch(from, id);
		shot(next, name);
		return next;
	}

	/** Touches a view of from, and creates the screen that it opens. */
	static Activity touch(Activity from, int id) throws Exception {
		tap(from.findViewById(id));
		return next(from);
	}

	/** Creates the activity that the launcher intent of the manifest resolves to. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		frontTask(app.getPackageName());
		mediaInfo(app);
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
		main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		return create(main);
	}

	/** Creates and shows the activity that an intent names. */
	static Activity create(Intent intent) throws Exception {
		return controller(intent).get();
	}

	static ActivityController<? extends Activity> controller(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** Waits up to 10 s for the activity that from starts next, then creates it. */
	static Activity next(Activity from) throws Exception {
		return create(waitForStart(from));
	}

	static Intent waitForStart(Activity from) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		Intent intent;
		while ((intent = shadowOf(from).getNextStartedActivity()) == null
				&& System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return intent;
	}

	/** Creates the service that the app asked to start, and hands it the start request. */
	static Service startedService() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Class<? extends Service> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Service.class);
		return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
	}

	/** Tells Robolectric which package's task is in front, as Android's task list would. */
	static void frontTask(String packageName) {
		RunningTaskInfo task = new RunningTaskInfo();
		task.baseActivity = new ComponentName(packageName, packageName + ".Task");
		task.topActivity = task.baseActivity;
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
	}

	/** Gives Robolectric's MediaPlayer the duration of each raw Ogg file, read from its pages. */
	static void mediaInfo(Context context) throws Exception {
		for (Field field : R.raw.class.getFields()) {
			int id = field.getInt(null);
			try (InputStream in = context.getResources().openRawResource(id)) {
				int duration = oggDuration(in);
				if (duration >= 0)
					ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
							+ context.getPackageName() + "/" + id), new ShadowMediaPlayer.MediaInfo(duration, 0));
			}
		}
	}

	/**
	 * Milliseconds from the sample rate in the Vorbis identification header and the granule
	 * position of the last page, or -1 for a file that is not Ogg.
	 */
	static int oggDuration(InputStream in) throws IOException {
		byte[] data = new DataInputStream(in).readAllBytes();
		if (data.length < 4 || !new String(data, 0, 4, "ISO-8859-1").equals("OggS"))
			return -1;
		long rate = littleEndian(data, 27 + data[26] + 12, 4);
		int last = 0;
		// each page: a 27-byte header, a table of data[26] segment sizes, then the segments
		for (int page = 0; page < data.length; ) {
			last = page;
			int segments = data[page + 26] & 0xff;
			page += 27 + segments;
			for (int i = 0; i < segments; i++)
				page += data[last + 27 + i] & 0xff;
		}
		return (int) (littleEndian(data, last + 6, 8) * 1000 / rate);
	}

	private static long littleEndian(byte[] data, int offset, int count) {
		long value = 0;
		for (int i = count - 1; i >= 0; i--)
			value = (value << 8) | (data[offset + i] & 0xff);
		return value;
	}

	/** A finger pressed on a view and lifted. */
	static void tap(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Saves what the activity's window shows as target/screenshots/NAME.png. */
	static void shot(Activity activity, String name) throws IOException {
		shot(activity.getWindow().getDecorView(), name);
	}

	static void shot(View root, String name) throws IOException {
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screenshots/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
