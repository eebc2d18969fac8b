/*
 * Checks the two media viewers a timeline card opens. The test makes two users, has one follow the
 * other, and posts a photo and a clip as the followed one. It then taps each card and compares the
 * started intent with the post's detail from the backend. play builds a player activity, fires its
 * prepared callback by hand and returns the URI it was given, so each player is checked against
 * the clip's stored video_path.
 */
package com.quasatec.belvaria;

import static com.quasatec.belvaria.TimelineSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.net.URL;
import java.time.Duration;

/** A post's picture full screen and its video played. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest {

	static String play(Class<? extends Activity> player, Intent intent) throws Exception {
		Activity a = Robolectric.buildActivity(player, intent).setup().get();
		ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.videoView));
		// The prepared listener is set during start-up, so it is polled before being invoked with
		// a null player.
		TestBackend.waitFor(() -> video.getOnPreparedListener() != null);
		video.getOnPreparedListener().onPrepared(null);
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		return video.getVideoURIString();
	}

	@Test
	public void pictureFullScreenAndVideoPlayed() throws Exception {
		String me = user(), ben = user();
		follow(me, ben);
		String photo = post(ben, "0", "Photo", "image_path", "image.png", png());
		String clip = post(ben, "0", "Clip", "video_path", "postVideo.mp4", "clip".getBytes());
		Home_Activity home = timeline(me, 2);

		card(home, "Photo").findViewById(R.id.img_postimage).performClick();
		Intent full = shadowOf(home).getNextStartedActivity();
		assertEquals(FullScreenImageActivity.class.getName(), full.getComponent().getClassName());
		assertEquals(detail(photo).get("image_path").getAsString(), full.getStringExtra("image_url"));
		FullScreenImageActivity viewer = Robolectric.buildActivity(FullScreenImageActivity.class, full).setup().get();
		TestBackend.waitFor(() -> {
			// Each poll moves the main looper clock on by 100 ms, so delayed image loading can
			// post its drawable.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return viewer.image.getDrawable() != null;
		});

		card(home, "Clip").findViewById(R.id.img_postimage).performClick();
		Intent played = shadowOf(home).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), played.getComponent().getClassName());
		String url = detail(clip).get("video_path").getAsString();
		assertEquals(url, play(VideoPlayerActivity.class, played));
		// The same intent retargeted at CustomVideoPlayerActivity shows both players read the same
		// extra.
		assertEquals(url, play(CustomVideoPlayerActivity.class, new Intent(played).setClass(home, CustomVideoPlayerActivity.class)));
		// The served clip URL must report the video/mp4 content type over a real connection.
		assertEquals("video/mp4", new URL(url).openConnection().getContentType());
	}
}
