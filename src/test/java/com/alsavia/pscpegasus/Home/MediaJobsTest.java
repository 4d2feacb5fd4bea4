/*
 * Drives the app's video, class, audio, live-class and notes screens under Robolectric against the
 * shared TestServer. Most tests open each screen with the intent the screen before it started, so
 * they follow the same list-to-detail path a user takes. The helpers divide the work: open builds
 * and sets up an activity, row lays a RecyclerView out so a holder exists for a position, and
 * click taps that row and returns the intent it started. setUp starts the server and writes the
 * signed-in user's ids and token into the user_and_institute_id preferences before any screen
 * reads them. The audio tests register ShadowMediaPlayer media info for the lesson file so that
 * the shadow player can prepare it and playback can begin.
 */
package com.alsavia.pscpegasus.Home;

import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.ExamPopup;
import com.alsavia.pscpegasus.Home.Audio.AudioExoPlayer;
import com.alsavia.pscpegasus.Home.Audio.AudioPlayer;
import com.alsavia.pscpegasus.Home.Audio.AudioService;
import com.alsavia.pscpegasus.Home.Class.Class;
import com.alsavia.pscpegasus.Home.LiveClass.ClassNew;
import com.alsavia.pscpegasus.Home.Subjects.Subjects_3;
import com.alsavia.pscpegasus.Home.Subjects.Subjects_4;
import com.alsavia.pscpegasus.Home.Videos.Videos;
import com.alsavia.pscpegasus.Home.Videos.Videos2;
import com.alsavia.pscpegasus.Home.Videos.VideosSub_1;
import com.alsavia.pscpegasus.Home.Videos.VideosSub_2;
import com.alsavia.pscpegasus.Login.Login;
import com.alsavia.pscpegasus.Model.Comment;
import com.alsavia.pscpegasus.Model.LiveClassResult;
import com.alsavia.pscpegasus.R;
import com.alsavia.pscpegasus.TestServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.liveclass.LiveClassAdapter;
import stubs.server.StubServer;

import static com.alsavia.pscpegasus.TestServer.screenText;
import static com.alsavia.pscpegasus.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Videos, classes, audio, live classes and the notes menus, opened the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a running server; the tests that change its routes put them back
        // in finally blocks.
        TestServer.start();
        // commit writes synchronously rather than in the background as apply does, so the ids and
        // token are stored before the first screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit()
                .putInt("user_id", 1).putInt("institute_id", 1).putString("user_name", "Anu Mathew")
                .putString("token", "t1").putString("y_key", "stub-youtube-key").commit();
    }

    @Test
    public void videoOpensFromTheLibraryWithItsCommentsAndTakesANewOne() throws Exception {
        VideosSub_1 subjects = open(VideosSub_1.class, new Intent().putExtra("type", 9));
        // The adapter fills from an asynchronous server call, so waitFor polls until at least one
        // row is present before the list is tapped.
        waitFor(() -> subjects.adapter.getItemCount() > 0);
        // click asserts that row 0 shows the subject title and returns the started intent, which
        // then opens the next screen unchanged, carrying whatever extras the row put in it.
        Intent intent = click(subjects, R.id.videos_sub_1RV, 0, "Kerala History");
        VideosSub_2 children = open(VideosSub_2.class, intent);
        waitFor(() -> children.adapter.getItemCount() > 0);
        // The child list's header is built from the subject chosen one screen earlier, which shows
        // that the extras were passed along.
        assertEquals("All in Kerala History", children.subParentView.getText().toString());
        Videos videos = open(Videos.class, click(children, R.id.videos_sub_2RV, 0, "Kerala Renaissance"));
        waitFor(() -> videos.adapter.getItemCount() > 0);
        Videos2 player = open(Videos2.class, click(videos, R.id.videosRV, 0, "Sree Narayana Guru and the SNDP Yogam"));
        // The player is ready only when its comments have loaded and its video player object has
        // been assigned; waiting on just one of these could race the other.
        waitFor(() -> player.commentAdapter.getItemCount() > 0 && player.youTubePlayer != null);
        assertEquals("Was the Aruvippuram consecration in 1888 or 1887?", player.commentAdapter.commentList.get(0).getComment());
        // postAndReadBack types a unique comment, sends it, and waits until the list has grown by
        // exactly one with that text at the end.
        postAndReadBack(player, R.id.addCommentET, () -> player.commentAdapter.commentList);

        // A task broadcast sent through LocalBroadcastManager reaches the receiver the player
        // registered; waitFor then polls until the screen is finishing.
        LocalBroadcastManager.getInstance(player).sendBroadcast(new Intent("task").putExtra("type", 9));
        waitFor(player::isFinishing);
        assertEquals(Login.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void classListLoadsForItsSubject() throws Exception {
        Class screen = open(Class.class, new Intent().putExtra("type", 15).putExtra("sub_id", 1));
        RecyclerView list = screen.findViewById(R.id.listRV);
        // The list is waited on for exactly two rows for subject 1, so a wrong subject filter
        // shows up as a different count.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Tapping the second row (position 1) must start the video player screen, not another
        // list.
        assertEquals(Videos2.class.getName(), click(screen, R.id.listRV, 1, "Chattampi Swamikal").getComponent().getClassName());
    }

    @Test
    public void videoListThatFailsToLoadOpensTheConnectionPage() throws Exception {
        // With the route removed, the server has no handler for the videos request, so the screen
        // takes its failure path; finally puts the route back for later tests.
        StubServer.Route videos = TestServer.server.routes.remove("Question/get_videos");
        try {
            Videos screen = open(Videos.class, new Intent().putExtra("sub_id", 1));
            // The failure path finishes the screen and also starts the connection failure page.
            waitFor(screen::isFinishing);
            assertEquals(ConnectionFail.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            TestServer.server.routes.put("Question/get_videos", videos);
        }
    }

    @Test
    public void videoSeekBarAndDurationFollowTheLoadedVideo() throws Exception {
        // The screen is built directly from the extras a video row would give, skipping the list
        // screens.
        Videos2 player = open(Videos2.class, new Intent().putExtra("id", 1).putExtra("video_url", "https://youtu.be/pscvid00001")
                .putExtra("heading", "Sree Narayana Guru and the SNDP Yogam").putExtra("description", "Aruvippuram consecration"));
        waitFor(() -> player.youTubePlayer != null);
        // While no video length is known, the seek bar's maximum is 0.
        assertEquals(0, player.seekBar.getMax());
        // the stand-in player knows no lengths: give it the one the real player reports once the video has loaded
        Field length = player.youTubePlayer.getClass().getDeclaredField("durationMillis");
        length.setAccessible(true);
        length.setInt(player.youTubePlayer, 125000);
        // Loading the current video again makes the screen read the length and resize the seek bar
        // and the duration text. For example, 125000 ms is 2 min 5 s and is shown as 00:02:05.
        player.youTubePlayer.loadVideo(Videos2.currentVideoId);
        assertEquals(125000, player.seekBar.getMax());
        assertEquals("00:02:05", player.durationText.getText().toString());
    }

    @Test
    public void audioClassesPlayWithCommentsAndTheNotification() throws Exception {
        Class audios = open(Class.class, new Intent().putExtra("type", 15).putExtra("sub_id", 5).putExtra("is_audio", true));
        waitFor(() -> ((RecyclerView) audios.findViewById(R.id.listRV)).getAdapter().getItemCount() > 0);
        // the shadow player "prepares" the file, so the screen starts playing it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://uploads.example/my/uploads/audiofiles/sandhi_samasam.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The controller is kept, not only the activity, so the test can drive pause and later
        // lifecycle steps itself.
        ActivityController<AudioPlayer> controller = Robolectric.buildActivity(AudioPlayer.class,
                click(audios, R.id.listRV, 0, "Sandhi and Samasam")).setup();
        AudioPlayer player = controller.get();
        // The MediaInfo above has a 60000 ms length and a preparation delay of 0, so the shadow
        // player prepares at once and the screen then sets its playing flag.
        waitFor(() -> player.adapter.getItemCount() > 0 && player.playing);
        assertEquals("The chart is in the Malayalam Grammar notes.", player.adapter.commentList.get(0).getReply());
        postAndReadBack(player, R.id.addCommentET, () -> player.adapter.commentList);

        // leaving the screen while it plays puts up the notification with its actions
        controller.pause();
        // Pausing while playing starts AudioService. Robolectric does not run started services by
        // itself, so the started intent is taken from the application's shadow and used to build
        // the service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // create and then startCommand, with flags 0 and start id 1, run the service as the system
        // would, which posts the foreground notification read below.
        AudioService service = Robolectric.buildService(AudioService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Sandhi and Samasam", notification.extras.getString(Notification.EXTRA_TEXT));
        // The action order is fixed, with pause at index 0 and close at index 1; the notification
        // tests below deliver the actions by these indexes.
        assertEquals("PAUSE", notification.actions[0].title.toString());
        assertEquals("CLOSE", notification.actions[1].title.toString());

        // A row of the type 44 list opens AudioExoPlayer, the second audio screen, whose title and
        // comments are checked the same way.
        Class today = open(Class.class, new Intent().putExtra("type", 44).putExtra("is_audio", true));
        waitFor(() -> ((RecyclerView) today.findViewById(R.id.listRV)).getAdapter().getItemCount() > 0);
        AudioExoPlayer exo = open(AudioExoPlayer.class, click(today, R.id.listRV, 0, "Today: English Grammar, Tenses"));
        assertEquals("Today: English Grammar, Tenses", exo.titleView.getText().toString());
        postAndReadBack(exo, R.id.addCommentET, () -> exo.commentAdapter.commentList);
    }

    @Test
    public void notificationPauseAndCloseReachThePlayingScreen() throws Exception {
        // playingAudio returns only once the screen is playing, so pausing the controller here
        // puts up the notification.
        ActivityController<AudioPlayer> controller = playingAudio();
        AudioPlayer player = controller.get();
        controller.pause();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        AudioService service = Robolectric.buildService(AudioService.class, started).create().startCommand(0, 1).get();
        Notification.Action[] actions = shadowOf(service).getLastForegroundNotification().actions;

        // deliver hands the saved intent of the pause action to the running screen through
        // onNewIntent.
        deliver(controller, actions[0]);
        // The position read right after the pause is the reference. Five idle seconds later it
        // must be unchanged, which shows that the player stopped and not just the flag.
        int held = player.mediaPlayer.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(player.playing);
        assertEquals(held, player.mediaPlayer.getCurrentPosition());

        // Playing again first means close is tried on a playing screen, while the next test closes
        // a paused one.
        player.onClickPlay(null);
        deliver(controller, actions[1]);
        assertTrue(player.isFinishing());
        // Close must finish the screen without starting any other activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void notificationCloseAfterPauseReleasesThePlayerAndCloses() throws Exception {
        ActivityController<AudioPlayer> controller = playingAudio();
        AudioPlayer player = controller.get();
        // The MediaPlayer reference is kept because its state is read after the screen has closed.
        MediaPlayer media = player.mediaPlayer;
        controller.pause();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        AudioService service = Robolectric.buildService(AudioService.class, started).create().startCommand(0, 1).get();
        Notification.Action[] actions = shadowOf(service).getLastForegroundNotification().actions;

        deliver(controller, actions[0]);
        deliver(controller, actions[1]);
        assertTrue(player.isFinishing());
        // END is the state a MediaPlayer enters after release, so closing while paused must still
        // release the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
    }

    @Test
    public void pausedAudioIsReleasedWhenItsScreenIsDestroyed() throws Exception {
        ActivityController<AudioPlayer> controller = playingAudio();
        MediaPlayer media = controller.get().mediaPlayer;
        // onClickPlay on a playing screen pauses it, so the destroy below meets a paused player.
        controller.get().onClickPlay(null);
        // Running the lifecycle down to destroy must release the player, leaving its shadow in
        // END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
    }

    @Test
    public void audioPausedWithRepeatOnStaysPausedUntilPlayedAgain() throws Exception {
        AudioPlayer player = playingAudio().get();
        player.onClickRepeat(null);
        player.onClickPlay(null);
        // Sixty-one seconds runs past the 60-second length of the media with repeat on; the player
        // must still be paused, and so must the flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(player.playing);
        assertFalse(player.mediaPlayer.isPlaying());

        player.onClickPlay(null);
        // After play is tapped again, the seek bar must move within three idle seconds, which
        // shows the progress updates resumed.
        int from = player.seekBar.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(player.seekBar.getProgress() > from);
    }

    @Test
    public void audioToggleBroadcastKeepsFlagAndIconWithThePlayer() throws Exception {
        AudioPlayer player = playingAudio().get();
        // A task broadcast with audio true toggles playback; idle runs the main looper so that the
        // receiver has run before the asserts.
        LocalBroadcastManager.getInstance(player).sendBroadcast(new Intent("task").putExtra("audio", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.mediaPlayer.isPlaying());
        assertFalse(player.playing);
        // The icon is identified by the resource it was created from: the play icon while paused
        // and the pause icon while playing.
        assertEquals(R.drawable.ic_play_arrow_white_24dp, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());

        // The same broadcast sent a second time toggles back to playing.
        LocalBroadcastManager.getInstance(player).sendBroadcast(new Intent("task").putExtra("audio", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(player.playing);
        assertEquals(R.drawable.ic_pause_white_24dp, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void audioEndTimeShowsItsHalfOfTheDay() throws Exception {
        // An end time of 15:00 shows as 03:00:00 PM and 12:30 shows as 12:30:00 PM, so the time is
        // printed in 12-hour form with its marker, and noon counts as PM.
        assertEquals("03:00:00 PM", audioEndTime("2024-06-10 15:00:00"));
        assertEquals("12:30:00 PM", audioEndTime("2024-06-10 12:30:00"));
    }

    private static String audioEndTime(String endTime) {
        // The screen is opened straight from audioIntent with an upload time and an end time,
        // without a list in between.
        AudioPlayer player = open(AudioPlayer.class, audioIntent(1).putExtra("upload_time", "2024-06-10 10:00:00").putExtra("end_time", endTime));
        return ((TextView) player.findViewById(R.id.endTimeTV)).getText().toString();
    }

    @Test
    public void todaysAudioUploadedAtNoonCountsFromNoon() throws Exception {
        // This finds the latest noon that is not in the future: today's if it has passed,
        // otherwise yesterday's.
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime noon = now.toLocalDate().atTime(12, 0);
        if (noon.isAfter(now)) {
            noon = noon.minusDays(1);
        }
        long at = noon.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The relative text is computed before and after the screen opens, because it can roll
        // over during setup (from 59 to 60 minutes ago, say); either string is accepted.
        String before = DateUtils.getRelativeTimeSpanString(at, System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_ALL).toString();
        AudioExoPlayer exo = open(AudioExoPlayer.class, audioIntent(1)
                .putExtra("upload_time", noon.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        String after = DateUtils.getRelativeTimeSpanString(at, System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_ALL).toString();
        String shown = ((TextView) exo.findViewById(R.id.uploadTime)).getText().toString();
        // The shown upload time must match what DateUtils gives for the noon instant, with minimum
        // resolution 0 and every unit abbreviated.
        assertTrue(shown + " for " + before, shown.equals(before) || shown.equals(after));
    }

    @Test
    public void sessionEndReachesTheAudioScreenOnceAfterItResumed() throws Exception {
        // The controller is built but not set up, so the receiver field can be wrapped before any
        // lifecycle call runs.
        ActivityController<AudioExoPlayer> controller = Robolectric.buildActivity(AudioExoPlayer.class, audioIntent(1));
        BroadcastReceiver receiver = controller.get().sessionReceiver;
        int[] calls = {0};
        // The wrapper counts each delivery and passes it on to the screen's own receiver.
        controller.get().sessionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                calls[0]++;
                receiver.onReceive(context, intent);
            }
        };
        // The lifecycle goes through two pause and resume cycles before the broadcast is sent; one
        // delivery is expected afterwards however often the screen has resumed.
        controller.setup().pause().resume().pause().resume();
        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(new Intent("task").putExtra("type", 9));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one delivery must arrive, and it still finishes the screen.
        assertEquals(1, calls[0]);
        assertTrue(controller.get().isFinishing());
    }

    /** Opens the audio class from its list, as the app does, and waits until it plays. */
    private static ActivityController<AudioPlayer> playingAudio() throws Exception {
        // The 60-second lesson file is registered with the shadow player so that setup can prepare
        // it and playback starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://uploads.example/my/uploads/audiofiles/sandhi_samasam.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Class audios = open(Class.class, new Intent().putExtra("type", 15).putExtra("sub_id", 5).putExtra("is_audio", true));
        waitFor(() -> ((RecyclerView) audios.findViewById(R.id.listRV)).getAdapter().getItemCount() > 0);
        ActivityController<AudioPlayer> controller = Robolectric.buildActivity(AudioPlayer.class,
                click(audios, R.id.listRV, 0, "Sandhi and Samasam")).setup();
        // The helper returns only once the screen reports playing, so every caller starts from the
        // playing state.
        waitFor(() -> controller.get().playing);
        return controller;
    }

    /** The extras a list row gives an audio screen, for the audio class of the given type. */
    private static Intent audioIntent(int type) {
        // The media info is registered here too, because screens built from this intent also play
        // the lesson file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://uploads.example/my/uploads/audiofiles/sandhi_samasam.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        return new Intent().putExtra("id", 31).putExtra("sub_id", 5).putExtra("thumbnail", "sandhi.jpg")
                .putExtra("video_url", "sandhi_samasam.mp3").putExtra("heading", "Sandhi and Samasam")
                .putExtra("description", "Malayalam grammar basics for LGS.").putExtra("type", type);
    }

    /** Sends the action's intent as the system would: to the single-top screen on top, which then makes no other. */
    private static void deliver(ActivityController<AudioPlayer> top, Notification.Action action) throws Exception {
        // The pending intent's saved intent is the one the system would fire when the action is
        // tapped.
        Intent intent = shadowOf(action.actionIntent).getSavedIntent();
        // The manifest launch mode must be singleTop. Only then does the system give the intent to
        // the instance on top through onNewIntent rather than create a new one, and newIntent
        // imitates that.
        ActivityInfo info = top.get().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        top.newIntent(intent);
    }

    @Test
    public void liveClassesOfTodayLoadAndALiveOneOpensItsLink() throws Exception {
        JsonObject live = new JsonObject();
        live.addProperty("id", 90);
        live.addProperty("institute_id", 1);
        live.addProperty("title", "Kerala PSC Current Affairs Live");
        live.addProperty("link", "meet.example.org/current-affairs");
        // The class spans the whole day, so it is in progress whenever the test runs.
        live.addProperty("start_time", "00:00:00");
        live.addProperty("end_time", "23:59:59");
        TestServer.server.table("live_classes").add(live);
        ClassNew screen = open(ClassNew.class, new Intent());
        waitFor(() -> screen.adapter.getItemCount() > 0);
        int row = 0;
        // The table holds other classes as well, so the added one is found by its title.
        while (!screen.adapter.liveClasses.get(row).getTitle().equals("Kerala PSC Current Affairs Live")) {
            row++;
        }
        row(screen.findViewById(R.id.liveClassRV), row).findViewById(R.id.status_layout).performClick();
        assertEquals("http://meet.example.org/current-affairs", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLiveClassRowBoundAgainStopsTheCountdownOfItsEarlierClass() throws Exception {
        ClassNew screen = open(ClassNew.class, new Intent());
        waitFor(() -> screen.adapter.getItemCount() > 0);
        // Row 0 is tomorrow at noon, so it counts down; row 1 lies in the past, so it shows
        // Expired.
        screen.adapter.liveClasses = Arrays.asList(liveClass(LocalDate.now().plusDays(1), "12:00:00", "13:00:00"),
                liveClass(LocalDate.of(2024, 6, 10), "07:00:00", "08:00:00"));
        // The holder is created by hand so that the same holder can be bound twice, as a recycled
        // row would be.
        LiveClassAdapter.LiveClassViewHolder row = (LiveClassAdapter.LiveClassViewHolder)
                screen.adapter.onCreateViewHolder(screen.findViewById(R.id.liveClassRV), 0);
        screen.adapter.onBindViewHolder(row, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second the text ends in seconds, which shows a countdown is running for the
        // first class.
        assertTrue(row.timeLeft.getText().toString().endsWith("s"));

        // the row now shows the expired class, so nothing counts in it any more
        screen.adapter.onBindViewHolder(row, 1);
        assertEquals("Expired", row.statusText.getText().toString());
        String shown = row.timeLeft.getText().toString();
        // Three seconds later the text must be unchanged, which shows that rebinding stopped the
        // first class's countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, row.timeLeft.getText().toString());
    }

    @Test
    public void liveClassDaysAwayCountsDownAllItsHours() throws Exception {
        ClassNew screen = open(ClassNew.class, new Intent());
        waitFor(() -> screen.adapter.getItemCount() > 0);
        // The start of the day three days ahead, in the system zone, is between 48 and 72 hours
        // away.
        ZonedDateTime start = LocalDate.now().plusDays(3).atStartOfDay(ZoneId.systemDefault());
        screen.adapter.liveClasses = Collections.singletonList(liveClass(start.toLocalDate(), "00:00:00", "01:00:00"));
        LiveClassAdapter.LiveClassViewHolder row = (LiveClassAdapter.LiveClassViewHolder)
                screen.adapter.onCreateViewHolder(screen.findViewById(R.id.liveClassRV), 0);
        // Hours are read before and after binding. Time only moves forward, so the shown count
        // must lie between the later value (least) and the earlier one (most).
        long most = Duration.between(ZonedDateTime.now(), start).toHours();
        screen.adapter.onBindViewHolder(row, 0);
        shadowOf(Looper.getMainLooper()).idle();
        long least = Duration.between(ZonedDateTime.now(), start).toHours();
        String left = row.timeLeft.getText().toString();
        // The hour count is the text before the first 'h', so a count above 24 must be shown as
        // hours, not turned into days.
        long hours = Long.parseLong(left.substring(0, left.indexOf('h')));
        assertTrue(left, hours >= least && hours <= most);
    }

    /** A class as the server lists it: its date and its start and end times of that day. */
    private static LiveClassResult liveClass(LocalDate date, String start, String end) {
        JsonObject row = new JsonObject();
        row.addProperty("id", 91);
        row.addProperty("title", "Kerala PSC Current Affairs Live");
        row.addProperty("link", "meet.example.org/current-affairs");
        row.addProperty("date", date.toString());
        row.addProperty("start_time", start);
        row.addProperty("end_time", end);
        // Gson fills the model the same way it would from a server answer.
        return new Gson().fromJson(row, LiveClassResult.class);
    }

    @Test
    public void notesMenusBookmarkOpenAndReport() throws Exception {
        Subjects_3 notes = open(Subjects_3.class, new Intent().putExtra("sub_id", 371));
        waitFor(() -> notes.adapter.getItemCount() > 0);
        View first = row(notes.findViewById(R.id.subjectsRV), 0);
        // Bookmark status is 0 or 1, and the tap flips it locally at once, so 1 - before is the
        // expected value.
        int before = notes.adapter.notes.get(0).getBookmark_status();
        first.findViewById(R.id.bookmark).performClick();
        assertEquals(1 - before, notes.adapter.notes.get(0).getBookmark_status());
        // The server follows later: a bookmarks row for the note must exist exactly when the note
        // was unbookmarked before the tap (before == 0), and must be gone otherwise.
        waitFor(() -> TestServer.server.find("bookmarks", "con_id", notes.adapter.notes.get(0).getNotes_id()) != null == (before == 0));

        // Tapping the row itself opens the note in Subjects_4 with its file_name.
        first.performClick();
        Intent file = shadowOf(notes).getNextStartedActivity();
        assertEquals(Subjects_4.class.getName(), file.getComponent().getClassName());
        assertEquals(notes.adapter.notes.get(0).getFile_name(), file.getStringExtra("file_name"));

        first.findViewById(R.id.more).performClick();
        // The more button shows a popup list whose first item opens the report screen for this
        // note.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        // performItemClick needs a view, so the adapter builds the view for item 0 to pass in.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Intent report = shadowOf(notes).getNextStartedActivity();
        assertEquals(ExamPopup.class.getName(), report.getComponent().getClassName());
        assertEquals(notes.adapter.notes.get(0).getNotes_id(), report.getIntExtra("con_id", 0));
    }

    private static <T extends Activity> T open(java.lang.Class<T> screen, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned screen is
        // resumed and shown.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lays the list out and returns the row's view. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView makes holders only for rows that fit its laid-out size, so it is laid out
        // at 480 by 4000 pixels; a row beyond that height would have no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row, which must show the text, and returns the screen it starts. */
    private static Intent click(Activity screen, int listId, int position, String text) {
        View row = row(screen.findViewById(listId), position);
        // The row's text is asserted first, so a change in row order fails here and not on a later
        // screen.
        assertTrue(screenText(row).contains(text));
        row.performClick();
        // Each call takes the next intent from the shadow's queue, so every click reads the intent
        // it started.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void postAndReadBack(Activity player, int inputId, java.util.concurrent.Callable<List<Comment>> comments) throws Exception {
        // The comment list may still be null until its first load.
        waitFor(() -> comments.call() != null);
        int before = comments.call().size();
        // nanoTime makes the text unique, so the match below cannot hit a comment left by an
        // earlier test.
        String text = "Please add practice questions " + System.nanoTime();
        ((android.widget.EditText) player.findViewById(inputId)).setText(text);
        player.findViewById(R.id.sendBtn).performClick();
        // The new comment must be added exactly once, and it must land at the end of the list.
        waitFor(() -> comments.call().size() == before + 1);
        assertEquals(text, comments.call().get(before).getComment());
    }
}
