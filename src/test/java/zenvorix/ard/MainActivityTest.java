/*
 * Drives MainActivity under Robolectric with a fake microphone that repeats the given samples,
 * then checks the drawing, dialogs, keys and lifecycle. start installs the ShadowAudioRecord
 * source and brings the activity to its resumed state. drawn calls DrawBuffer directly with a
 * Canvas that captures the line points and a copy of the paint, and assertLine turns those points
 * into checks of the sample scaling. Every launched controller is remembered, so the @After method
 * can pause them all and clear the source between tests.
 */
package zenvorix.ard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private final List<ActivityController<MainActivity>>	m_controllers	=	new ArrayList<>();
	/**
	 * These are fields rather than locals because the anonymous Canvas in drawn assigns them.
	 */
	private float[]	m_points;
	private Paint	m_paint;

	// start - launches MainActivity as Android does, with the microphone giving these samples over and over
	private MainActivity start(final short... samples)
	{
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking)
			{
				// i restarts at 0 on each read, so every buffer handed on begins with the given
				// samples in order, which assertLine relies on; returning size makes every read
				// count as successful.
				for (int i = 0; i < size; i++) data[offset + i] = samples[i % samples.length];
				return size;
			}
		});
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		m_controllers.add(controller);
		return controller.get();
	}

	@After
	public void stop()
	{
		for (ActivityController<MainActivity> controller : m_controllers) controller.pause();
		ShadowAudioRecord.clearSource();
	}

	private CDrawer drawer(MainActivity activity)
	{
		return activity.findViewById(R.id.drawer);
	}

	// drawn - what the draw thread draws on a canvas of ours, waiting a little for a buffer; null when it draws no line
	private float[] drawn(CDrawer.CDrawThread thread) throws InterruptedException
	{
		m_points = null;
		// Makes up to 100 tries 20 ms apart, about two seconds in all, because DrawBuffer draws no
		// line until the sampler thread has delivered a buffer.
		for (int i = 0; i < 100 && m_points == null; i++)
		{
			thread.DrawBuffer(new Canvas() {
				@Override
				public void drawLines(float[] points, Paint paint)
				{
					m_points = points;
					// Copied because the thread's own paint can change after this call, for
					// example on a colour change.
					m_paint = new Paint(paint);
				}
			});
			if (m_points == null) Thread.sleep(20);
		}
		return m_points;
	}

	// assertLine - the first four samples (0, 8192, 32767, -32768) scaled by the sensitivity, clipped to the drawer
	private void assertLine(CDrawer drawer, int sensitivity, int width) throws InterruptedException
	{
		float[] points = drawn(drawer.getThread());
		float half = drawer.getHeight() / 2f;
		assertTrue(half > 0);
		// Indexes follow DrawBuffer's x0, y0, x1, y1 layout: points[1] is the first sample, and
		// points[3], [7] and [11] are the samples 8192, 32767 and -32768.
		assertEquals(half, points[1], 0.01);
		// With half = 100 and sensitivity 6, 8192 gives 100 - 25 * 6 / 2 = 25; at sensitivity 10
		// it would give -25, clipped to 0.
		assertEquals(Math.max(0, half - half / 4 * sensitivity / 2f), points[3], 0.01);
		// Full-scale samples reach the edges for any sensitivity of 2 or more, and at 0 they stay
		// on the middle line; sensitivity 1 fits neither branch.
		assertEquals(sensitivity == 0 ? half : 0, points[7], 0.01);
		assertEquals(sensitivity == 0 ? half : 2 * half, points[11], 0.01);
		// The end of the first segment must meet the start of the second.
		assertEquals(points[2], points[4], 0.001);
		assertEquals(drawer.getWidth(), points[points.length - 2], 0.01);
		assertEquals(width, m_paint.getStrokeWidth(), 0.001);
	}

	@Test
	public void launchShowsTheDrawerAndListens()
	{
		MainActivity activity = start((short) 0);
		assertTrue(activity.findViewById(R.id.drawer) instanceof CDrawer);
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		assertNotNull(activity.findViewById(R.id.getfullbutton));
		assertTrue(ShadowToast.showedToast("Please make some noise.."));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void microphoneSamplesAreDrawnAsOneLine() throws InterruptedException
	{
		MainActivity activity = start((short) 0, (short) 8192, Short.MAX_VALUE, Short.MIN_VALUE);
		assertLine(drawer(activity), 6, 2);
		// Green, 6 and 2 are the draw thread's starting colour, sensitivity and stroke width.
		assertEquals(Color.GREEN, m_paint.getColor());
	}

	@Test
	public void tapOnTheDrawerChangesTheColour() throws InterruptedException
	{
		MainActivity activity = start((short) 100);
		CDrawer.CDrawThread thread = drawer(activity).getThread();
		// A first draw is needed so that m_paint holds the colour from before the click.
		drawn(thread);
		int before = m_paint.getColor();
		drawer(activity).performClick();
		drawn(thread);
		assertNotEquals(before, m_paint.getColor());
	}

	@Test
	public void volumeKeysChangeTheSensitivityOnceASecond() throws InterruptedException
	{
		MainActivity activity = start((short) 0, (short) 8192, Short.MAX_VALUE, Short.MIN_VALUE);
		SharedPreferences preferences = activity.getSharedPreferences("SHAREDPREFERENCES", 0);
		// Lets more than a second pass after launch, so the first key press counts.
		Thread.sleep(1100);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		// Volume down lowers the starting 6 by two to 4, and the toast shows that value halved.
		assertEquals(4, preferences.getInt("sens", -1));
		assertEquals("Sensitivity: \n2/10", ShadowToast.getTextOfLatestToast());

		// A second press within the second changes nothing
		int toasts = ShadowToast.shownToastCount();
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(4, preferences.getInt("sens", -1));
		assertEquals(toasts, ShadowToast.shownToastCount());
		// The line is drawn with 4, so the ignored press left the thread unchanged as well.
		assertLine(drawer(activity), 4, 2);

		// The sensitivity stays within 0..20
		CDrawer.CDrawThread thread = drawer(activity).getThread();
		thread.setSensitivity(18);
		assertEquals(20, thread.ChangeSensitivity(false));
		assertEquals(20, thread.ChangeSensitivity(false));
		thread.setSensitivity(2);
		assertEquals(0, thread.ChangeSensitivity(true));
		assertEquals(0, thread.ChangeSensitivity(true));
		// At 0 the whole line lies on the middle.
		assertLine(drawer(activity), 0, 2);
	}

	@Test
	public void settingsDialogAppliesAndSaves() throws InterruptedException
	{
		MainActivity activity = start((short) 0, (short) 8192, Short.MAX_VALUE, Short.MIN_VALUE);
		shadowOf(activity).clickMenuItem(R.id.settings);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		SeekBar sensitivity = dialog.findViewById(R.id.settings_seekBar_sensitivity);
		SeekBar width = dialog.findViewById(R.id.settings_seekBar_paintwidth);
		// The test expects the bars to show the sensitivity halved and the width less one, so 5
		// and 4 below mean 10 and 5.
		assertEquals(3, sensitivity.getProgress());
		assertEquals(1, width.getProgress());

		sensitivity.setProgress(5);
		width.setProgress(4);
		dialog.findViewById(R.id.settings_closesettings).performClick();
		assertFalse(dialog.isShowing());
		// Sensitivity 10 pushes the 8192 sample past the top, so this also checks the clip to 0.
		assertLine(drawer(activity), 10, 5);
		SharedPreferences preferences = activity.getSharedPreferences("SHAREDPREFERENCES", 0);
		assertEquals(10, preferences.getInt("sens", -1));
		assertEquals(5, preferences.getInt("width", -1));

		// A new start reads them back
		assertLine(drawer(start((short) 0, (short) 8192, Short.MAX_VALUE, Short.MIN_VALUE)), 10, 5);
	}

	@Test
	public void upgradeDialogOpensTheMarketOrCloses()
	{
		MainActivity activity = start((short) 0);
		activity.findViewById(R.id.getfullbutton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());

		dialog.findViewById(R.id.getpro_confirm).performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.ard.full", market.getDataString());

		dialog.findViewById(R.id.getpro_cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backTwiceExitsThroughTheInterstitial()
	{
		MainActivity activity = start((short) 0);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("Hit back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseStopsBothThreadsAndResumeRestartsThem() throws InterruptedException
	{
		MainActivity activity = start((short) 0, (short) 8192, Short.MAX_VALUE, Short.MIN_VALUE);
		ActivityController<MainActivity> controller = m_controllers.get(0);
		// The sampler is a private field of the activity and is read by reflection.
		CSampler sampler = ReflectionHelpers.getField(activity, "sampler");
		CDrawer drawer = drawer(activity);
		assertFalse(sampler.GetDead2());
		assertFalse(drawer.GetDead2());

		controller.pause();
		// Waits up to about two seconds for both loops to exit and set their dead flags.
		for (int i = 0; i < 100 && !(sampler.GetDead2() && drawer.GetDead2()); i++) Thread.sleep(20);
		assertTrue(sampler.GetDead2());
		assertTrue(drawer.GetDead2());
		// No more buffers are handed on
		drawer.getThread().setBuffer(null);
		drawer.getThread().setSensitivity(20);
		drawer.getThread().setLineWidth(9);
		assertNull(drawn(drawer.getThread()));

		controller.resume();
		// Both flags are cleared before the threads start, so they read false right after resume.
		assertFalse(sampler.GetDead2());
		assertFalse(drawer.GetDead2());
		// The test expects 6 and 2 again here, not the 20 and 9 that were set while paused.
		assertLine(drawer, 6, 2);
	}
}
