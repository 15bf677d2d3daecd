/*
 * Covers start-up and the start menu. The logo screen loads the text table and font, then starts
 * the start menu once. The tests also cover the menu buttons and exit dialog, copying the help PDF
 * to external storage and asking a viewer to open it, and the background music service. players
 * and player observe Robolectric's media players. players records each player the app creates from
 * then on. player polls for up to 5 s until the newest of an expected count plays a given raw
 * track in a given state, so the tests can follow the service's own thread.
 */
package com.zalratec.android.jigae;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalratec.android.jigae.common.JigaeUtil;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherLoadsTheTextDatabaseAndOpensTheStartMenu() throws Exception {
		// Clearing m_Text and pTextDataLoad forces launch to load the text table again, since the
		// static table may already be filled within the same JVM; 4061 is the entry count expected
		// after a fresh load.
		JigaeUtil.m_Text.clear();
		JigaeUtil.pTextDataLoad = false;
		Activity logo = JigaeApp.launch();

		assertTrue(logo instanceof JigaeLogoActivity);
		assertEquals(4061, JigaeUtil.m_Text.size());
		assertNotNull(JigaeUtil.font);
		Intent next = JigaeApp.waitForStart(logo);
		assertEquals(JigaeStartActivity.class.getName(), next.getComponent().getClassName());
		// The logo's thread finishes the screen just after it starts the next one.
		for (int i = 0; i < 100 && !logo.isFinishing(); i++)
			Thread.sleep(10);
		assertTrue(logo.isFinishing());
	}

	@Test
	public void logoRecreatedDuringTheDelayOpensTheStartMenuOnce() throws Exception {
		// frontTask is set by hand because launch, which does it otherwise, is skipped; recreate
		// replaces the logo during its delay, and after the first start a 500 ms wait and idle
		// must produce no second start.
		JigaeApp.frontTask(RuntimeEnvironment.getApplication().getPackageName());
		ActivityController<JigaeLogoActivity> logo = Robolectric.buildActivity(JigaeLogoActivity.class).setup();
		logo.recreate();

		assertNotNull(JigaeApp.waitForStart(logo.get()));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(logo.get()).getNextStartedActivity());
	}

	@Test
	public void startMenuButtonsOpenTheirScreens() throws Exception {
		Activity start = JigaeApp.next(JigaeApp.launch());
		int[] buttons = {R.id.main_button, R.id.lecture_button, R.id.theory_button, R.id.find_button};
		Class<?>[] screens = {JigaeMainActivity.class, JigaeLectureActivity.class,
				JigaeTheoryActivity.class, JigaeFindActivity.class};

		// getNextStartedActivity consumes each tap's intent, so every pass of the loop reads only
		// its own button's start.
		for (int i = 0; i < buttons.length; i++) {
			JigaeApp.tap(start.findViewById(buttons[i]));
			assertEquals(screens[i].getName(),
					shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/**
	 * Builds the start menu from the intent that the logo starts and returns the controller, so
	 * tests can drive its lifecycle, unlike JigaeApp.next, which returns only the activity.
	 */
	static ActivityController<JigaeStartActivity> startMenu() throws Exception {
		return Robolectric.buildActivity(JigaeStartActivity.class,
				JigaeApp.waitForStart(JigaeApp.launch())).setup();
	}

	@Test
	public void exitAsksFirst() throws Exception {
		Activity start = startMenu().get();
		JigaeApp.tap(start.findViewById(R.id.exit_button));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

		assertTrue(dialog.isShowing());
		assertEquals(start.getString(R.string.dlg_title), shadowOf(dialog).getTitle().toString());
		assertEquals(start.getString(R.string.dlg_negative),
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The negative button closes the dialog and leaves the menu running; the positive one,
		// pressed below, finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(start.isFinishing());

		// The dialog is fetched again as the latest one after this second press of exit.
		start.findViewById(R.id.exit_button).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(start.getString(R.string.dlg_positive),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(start.isFinishing());
	}

	@Test
	public void helpCopiesThePdfOnceAndAsksAViewerToOpenIt() throws Exception {
		Activity start = startMenu().get();
		File file = new File(Environment.getExternalStorageDirectory(),
				".tmp/jigae/" + start.getString(R.string.help));
		// Deleting the file first makes the first tap do the copy, which must then match the asset
		// byte for byte.
		file.delete();
		JigaeApp.tap(start.findViewById(R.id.help_button));

		byte[] pdf;
		try (InputStream in = start.getAssets().open("Jigae_help.pdf")) {
			pdf = in.readAllBytes();
		}
		assertArrayEquals(pdf, Files.readAllBytes(file.toPath()));
		Intent view = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(Uri.fromFile(file), view.getData());

		// A one-byte file left in place must survive the next tap, so the copy is skipped when the
		// file already exists, while the viewer is still asked to open it.
		Files.write(file.toPath(), new byte[] {1});
		JigaeApp.tap(start.findViewById(R.id.help_button));
		assertEquals(1, file.length());
		assertEquals(Uri.fromFile(file), shadowOf(start).getNextStartedActivity().getData());

		// checkActivities(true) makes Robolectric refuse intents that no activity resolves, and
		// the help button then starts nothing rather than throwing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		JigaeApp.tap(start.findViewById(R.id.help_button));
		assertNull(shadowOf(start).getNextStartedActivity());
	}

	/** The players that the app creates from now on, in turn. */
	static List<ShadowMediaPlayer> players() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// The listener runs on whatever thread creates the player, so the list is guarded by its
		// own monitor, as player reads it.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			synchronized (players) {
				players.add(shadow);
			}
		});
		return players;
	}

	static ShadowMediaPlayer player(List<ShadowMediaPlayer> players, int count, int track,
			ShadowMediaPlayer.State state) throws InterruptedException {
		DataSource source = DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + track);
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			synchronized (players) {
				// Only the newest player is checked, and only while exactly count players exist,
				// so an extra player makes the wait fail.
				if (players.size() == count) {
					ShadowMediaPlayer player = players.get(count - 1);
					if (source.equals(player.getDataSource()) && player.getState() == state)
						return player;
				}
			}
			Thread.sleep(50);
		}
		// fail throws AssertionError, so this return is never reached.
		fail("no player of track " + track + " in state " + state);
		return null;
	}

	@Test
	public void backgroundMusicPlaysTheTracksInTurnPausesAndStops() throws Exception {
		List<ShadowMediaPlayer> players = players();
		ActivityController<JigaeStartActivity> menu = startMenu();
		Service service = JigaeApp.startedService();

		// The service creates a new player for each track, playing bgm0, then bgm1, bgm2 and bgm0
		// again.
		ShadowMediaPlayer first = player(players, 1, R.raw.bgm0, ShadowMediaPlayer.State.STARTED);
		int[] tracks = {R.raw.bgm1, R.raw.bgm2, R.raw.bgm0};
		for (int i = 0; i < tracks.length; i++) {
			ShadowMediaPlayer playing = players.get(i);
			// Advancing the main looper 10 ms past the current track's duration, as registered by
			// mediaInfo from the Ogg file, lets the track complete, after which the next player
			// must be started.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(playing.getMediaInfo().duration + 10));
			player(players, i + 2, tracks[i], ShadowMediaPlayer.State.STARTED);
		}
		// The first player must be released once its track has completed.
		assertEquals(ShadowMediaPlayer.State.END, first.getState());

		// With another package's task in front, pausing the menu pauses the fourth player, and
		// resuming restarts that same player without creating a fifth.
		JigaeApp.frontTask("com.example.other");
		menu.pause();
		ShadowMediaPlayer last = player(players, 4, R.raw.bgm0, ShadowMediaPlayer.State.PAUSED);
		menu.resume();
		player(players, 4, R.raw.bgm0, ShadowMediaPlayer.State.STARTED);

		// Destroying the menu stops the service, which releases the player and stops itself from
		// its own thread, so isStoppedBySelf is polled for up to 2 s.
		menu.pause().stop().destroy();
		player(players, 4, R.raw.bgm0, ShadowMediaPlayer.State.END);
		assertEquals(BackgroundSoundService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStoppedService().getComponent().getClassName());
		long end = System.currentTimeMillis() + 2000;
		while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertEquals(ShadowMediaPlayer.State.END, last.getState());
	}

	@Test
	public void musicStartedWhilePausedWaitsForResumeAndASecondStartAddsNoPlayer() throws Exception {
		List<ShadowMediaPlayer> players = players();
		// The service is built here without launch, so the media durations are registered by hand.
		JigaeApp.mediaInfo(RuntimeEnvironment.getApplication());
		// The service starts while mState is PAUSE; 700 ms later mState becomes RESUME, and only
		// then must the first player be playing bgm0.
		BackgroundSoundService.mState = BackgroundSoundService.PAUSE;
		ServiceController<BackgroundSoundService> service =
				Robolectric.buildService(BackgroundSoundService.class).create().startCommand(0, 1);
		Thread.sleep(700);
		BackgroundSoundService.mState = BackgroundSoundService.RESUME;
		player(players, 1, R.raw.bgm0, ShadowMediaPlayer.State.STARTED);

		// A second start command must not add a player, and setting mState to STOP then ends the
		// existing one.
		service.startCommand(0, 2);
		Thread.sleep(700);
		assertEquals(1, players.size());
		BackgroundSoundService.mState = BackgroundSoundService.STOP;
		player(players, 1, R.raw.bgm0, ShadowMediaPlayer.State.END);
	}
}
