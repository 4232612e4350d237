/*
 * Covers the travel-companion section reached from SeekActivity. Choosing a city opens
 * NoteActivity for it, and notes are listed ten at a time with a load-more footer. Users join and
 * quit notes, post new ones, read their own posts and the people who applied, and save personal
 * details that prefill the post form. Test data is put on the server through ApiClient calls
 * wrapped by reply, which waits for the first answer. NoteHandler, PostHandler and
 * PersonnalInfoHandler are also given a refusal message directly, to show that a refusal changes
 * nothing.
 */
package com.lorvario.icallctrip.seek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.icallctrip.AppTest;
import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.seek.message.MsgCenterActivity;
import com.lorvario.icallctrip.seek.message.PeersInfoActivity;
import com.lorvario.icallctrip.utils.PrefsHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

public class SeekTest extends AppTest {

	/** Taps an entry on SeekActivity and starts the screen it opens. */
	private static <T extends Activity> T open(int entry, Class<T> type) {
		// A new SeekActivity is built for each call, so no screen state carries over between
		// entries.
		SeekActivity seek = Robolectric.buildActivity(SeekActivity.class).setup().get();
		seek.findViewById(entry).performClick();
		Intent intent = shadowOf(seek).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String reply(Consumer<Handler> call) throws Exception {
		// A one-element array lets the anonymous handler store the reply where the waiting lambda
		// can read it.
		final String[] result = new String[1];
		call.accept(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				result[0] = (String) msg.obj;
			}
		});
		// Only the first reply counts; the result is the raw JSON string.
		waitFor(() -> result[0] != null);
		return result[0];
	}

	private static String postNote(String account, String city) throws Exception {
		// The first account argument carries an "86" prefix and the later one does not; notes
		// posted this way are what the other tests list, join and apply to.
		return reply(h -> ApiClient.submitNote(RuntimeEnvironment.getApplication(), "86" + account, city, "2025-5-1",
				"3", "wx", "10001", account, "note", "", h));
	}

	private static JSONObject firstNote(String city) throws Exception {
		// Asks for page 1 with ten notes per page and returns that page's first entry.
		return new JSONObject(reply(h -> ApiClient.requestNotes(RuntimeEnvironment.getApplication(), "",
				city, "1", "10", h))).getJSONArray("value").getJSONObject(0);
	}

	private void register(String account, String nickname) throws Exception {
		// With a nickname, personal info is saved too, so a peer has details to show; its QQ value
		// "777" is checked later.
		registerAccount(account, "pw");
		if (nickname != null) {
			reply(h -> ApiClient.savePersonalInfo(RuntimeEnvironment.getApplication(), account, "real", "25", "wx-p",
					"139", "777", nickname, h));
		}
	}

	private static int rows(ListView list) {
		// Footer rows are subtracted so only notes are counted; a list with no adapter yet counts
		// as empty.
		return list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
	}

	/** Scrolls to the list's end and taps its load-more footer. */
	private static void loadMore(ListView list) throws Exception {
		// Selecting the last position scrolls the footer into view; it can only be found among the
		// list's views once it has been laid out.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.findViewById(R.id.xlistview_footer_content) != null);
		list.findViewById(R.id.xlistview_footer_content).performClick();
	}

	/** A server refusal whose code has a zero in it. */
	private static Message refusal(int what) {
		// Passed straight to the screens' handlers. Its errcode "10" is not zero even though it
		// contains one, so a handler must treat it as a refusal.
		return Message.obtain(null, what, "{\"errcode\":\"10\",\"errmsg\":\"拒绝\"}");
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void assertOpensNotes(Activity from, String city) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(NoteActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(city, next.getStringExtra("city"));
	}

	/**
	 * Built from an explicit intent carrying the city extra, the same way SeekActivity and
	 * ChooseCityActivity start it.
	 */
	private static NoteActivity notes(String city) {
		return Robolectric.buildActivity(NoteActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class).putExtra("city", city)).setup().get();
	}

	@Test
	public void popularCityOpensItsNotes() throws Exception {
		SeekActivity seek = Robolectric.buildActivity(SeekActivity.class).setup().get();
		AdapterView<?> grid = seek.findViewById(R.id.grid_city);
		// The grid fills after the city reply arrives; index 1 is the second popular city the
		// server returns.
		waitFor(() -> grid.getChildCount() > 1);
		assertEquals("上海", text(grid.getChildAt(1), R.id.tv_city));
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertOpensNotes(seek, "上海");
	}

	@Test
	public void chosenOrTypedCityOpensItsNotes() throws Exception {
		ChooseCityActivity choose = open(R.id.tv_search, ChooseCityActivity.class);
		ListView list = choose.findViewById(R.id.lv_city);
		waitFor(() -> list.getChildCount() > 2);
		assertEquals("杭州", text(list.getChildAt(2), R.id.tv_city));
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertOpensNotes(choose, "杭州");

		choose.findViewById(R.id.rl_search).performClick();
		// With an empty search box, the search button starts nothing.
		assertNull(shadowOf(choose).getNextStartedActivity());
		((EditText) choose.findViewById(R.id.et_search)).setText("成都");
		choose.findViewById(R.id.rl_search).performClick();
		assertOpensNotes(choose, "成都");
	}

	@Test
	public void notesLoadPageByPage() throws Exception {
		for (int i = 0; i < 12; i++) {
			// Twelve notes for one city, so the first page of ten leaves two for load more.
			postNote("13500000003", "页城");
		}
		NoteActivity notes = notes("页城");
		ListView list = notes.findViewById(R.id.lv_note);
		waitFor(() -> list.getChildCount() > 0);
		assertEquals(10, rows(list));
		assertEquals("页城", text(list.getChildAt(0), R.id.tv_destination));
		loadMore(list);
		waitFor(() -> rows(list) == 12);
		list.setSelection(11);
		// The last of the twelve rows can be scrolled into view, which shows the appended rows are
		// really in the list.
		waitFor(() -> list.getLastVisiblePosition() >= 11);
	}

	@Test
	public void joinAndQuitNote() throws Exception {
		// The signed-in account differs from the poster's, so the apply button offers to join.
		ICallApplication.accountNumber = "13500000004";
		postNote("13500000044", "伴城");
		NoteActivity notes = notes("伴城");
		ListView list = notes.findViewById(R.id.lv_note);
		waitFor(() -> list.getChildCount() > 0);
		String[] asks = { "要一起同行吗?", "真的不想一起同行吗?" };
		for (int i = 0; i < 2; i++) {
			// The first tap asks to join and the second, once joined, asks to quit. After each
			// confirm, the count on the row and on the server goes to 1 and then back to 0.
			list.getChildAt(0).findViewById(R.id.ll_apply).performClick();
			assertTrue(notes.popupWindow.isShowing());
			assertEquals(asks[i], text(notes.popupView, R.id.tv_content));
			notes.popupView.findViewById(R.id.btn_confirm).performClick();
			String count = String.valueOf(1 - i);
			waitFor(() -> text(list.getChildAt(0), R.id.tv_num).equals(count));
			assertFalse(notes.popupWindow.isShowing());
			assertEquals(1 - i, firstNote("伴城").getInt("num"));
		}
		// After the real join and quit, refusals go to the handler directly. Each shows the
		// server's message and leaves the first note's count at 0 and its sign at "0".
		NoteHandler handler = new NoteHandler(notes);
		for (int what : new int[] { ICallApplication.msgTypeJoinNote, ICallApplication.msgTypeQuitNote }) {
			handler.handleMessage(refusal(what));
			assertEquals("拒绝", ShadowToast.getTextOfLatestToast());
			assertEquals(0, notes.notes.get(0).getNum());
			assertEquals("0", notes.notes.get(0).getSign());
		}
	}

	@Test
	public void postNoteRefusesEmptyFields() throws Exception {
		ICallApplication.accountNumber = "13500000005";
		PostActivity post = open(R.id.btn_post, PostActivity.class);
		String[] refusals = { "请输入目的地", "请输入出发时间", "请输入旅行时间", "请输入微信号", "请输入QQ号码", "请输入手机号码", "请输入详细描述" };
		int[] fields = { R.id.et_destination, R.id.tv_time, R.id.et_time, R.id.et_wechat, R.id.et_qq, R.id.et_phone,
				R.id.et_content };
		// Each save is refused for the first field still empty, in this order, and that field is
		// filled before the next try.
		for (int i = 0; i < fields.length; i++) {
			post.findViewById(R.id.btn_save).performClick();
			assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
			if (fields[i] == R.id.tv_time) {
				post.findViewById(R.id.tv_time).performClick();
				DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
				// DatePicker months are zero-based, so 4 here is stored as month 5 in the note's
				// start time.
				picker.updateDate(2025, 4, 1);
				picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			} else {
				((EditText) post.findViewById(fields[i])).setText(i == 0 ? "帖城" : "3");
			}
		}
		// A refusal reply must not close the form; the real save that follows does close it.
		new PostHandler(post).handleMessage(refusal(ICallApplication.msgTypeSubmitNote));
		assertEquals("拒绝", ShadowToast.getTextOfLatestToast());
		assertFalse(post.isFinishing());
		post.findViewById(R.id.btn_save).performClick();
		waitFor(post::isFinishing);
		JSONObject note = firstNote("帖城");
		assertEquals("2025-5-1", note.getString("starttime"));
		// The posting account is stored with the 86 prefix added to the signed-in number.
		assertEquals("8613500000005", note.getString("account"));
	}

	@Test
	public void messagesShowMyPostsAndPeers() throws Exception {
		ICallApplication.accountNumber = "13500000006";
		// Eleven posts fill one page of ten plus one more row.
		for (int i = 0; i < 11; i++) {
			postNote("13500000006", "信城");
		}
		register("13500000066", "同行人");
		String noteId = firstNote("信城").getString("noteid");
		// The peer applies to one of the posts, so the peers list has exactly one entry.
		reply(h -> ApiClient.applyNote(RuntimeEnvironment.getApplication(), "8613500000006", noteId, "8613500000066", h));

		MsgCenterActivity msg = open(R.id.btn_msg, MsgCenterActivity.class);
		// The menu shows the number of the user's posts once it has loaded.
		waitFor(() -> text(msg, R.id.tv_number).equals("11篇"));
		for (int visit = 0; visit < 2; visit++) {
			msg.findViewById(R.id.rl_my_post).performClick();
			// On the second visit the list starts again from the first page of ten, so the extra
			// row loaded before is not kept.
			waitFor(() -> msg.findViewById(R.id.lv_note) != null && rows(msg.findViewById(R.id.lv_note)) == 10);
			if (visit == 0) {
				loadMore(msg.findViewById(R.id.lv_note));
				waitFor(() -> rows(msg.findViewById(R.id.lv_note)) == 11);
			}
			msg.findViewById(R.id.ll_back).performClick();
			// Back returns to the menu inside the same activity, which is why its views are looked
			// up again each time.
			waitFor(() -> msg.findViewById(R.id.rl_peer) != null);
		}
		msg.findViewById(R.id.rl_peer).performClick();
		waitFor(() -> msg.findViewById(R.id.lv_peers) != null);
		ListView peers = msg.findViewById(R.id.lv_peers);
		waitFor(() -> peers.getChildCount() == 1);
		peers.performItemClick(peers.getChildAt(0), 0, 0);
		PeersInfoActivity info = Robolectric.buildActivity(PeersInfoActivity.class,
				shadowOf(msg).getNextStartedActivity()).setup().get();
		// The peer's details come from the personal info saved when it was registered.
		waitFor(() -> text(info, R.id.tv_nickname).equals("同行人"));
		assertEquals("777", text(info, R.id.tv_qq));
		// The area line joins a fixed label with the destination of the note the peer applied to.
		assertEquals("同行目的地 : 信城", text(info, R.id.tv_area));
	}

	@Test
	public void messageMenuOpensMyPostsAfterRecreate() throws Exception {
		ActivityController<MsgCenterActivity> controller = Robolectric.buildActivity(MsgCenterActivity.class).setup();
		// Recreating the activity rebuilds its views, and the menu row must still open the list
		// afterwards.
		controller.recreate();
		MsgCenterActivity msg = controller.get();
		msg.findViewById(R.id.rl_my_post).performClick();
		waitFor(() -> msg.findViewById(R.id.lv_note) != null);
	}

	@Test
	public void personalInfoSavedToServerAndPrefs() throws Exception {
		ICallApplication.accountNumber = "13500000007";
		register("13500000007", null);
		PersonnalInfoActivity info = open(R.id.btn_p_info, PersonnalInfoActivity.class);
		int[] fields = { R.id.et_nickname, R.id.et_name, R.id.et_age, R.id.et_wechat, R.id.et_phone, R.id.et_qq };
		String[] values = { "小七", "王七", "27", "wx7", "13900000007", "70007" };
		for (int i = 0; i < fields.length; i++) {
			((EditText) info.findViewById(fields[i])).setText(values[i]);
		}
		info.findViewById(R.id.btn_save).performClick();
		// A refusal given straight to the handler, while the real save is still in flight, must
		// neither finish the screen nor write the preferences.
		new PersonnalInfoHandler(info).handleMessage(refusal(ICallApplication.msgTypePersonalInfo));
		assertFalse(info.isFinishing());
		assertEquals("", PrefsHelper.getInstance(info).getString("icall_name_13500000007", ""));
		// The real server reply then finishes the screen and stores the nickname under the
		// account's key.
		waitFor(info::isFinishing);
		assertEquals("小七", PrefsHelper.getInstance(info).getString("icall_name_13500000007"));
		// The server's copy holds the same values.
		JSONObject saved = new JSONObject(ApiClient.findMessageInfo(info, "13500000007")).getJSONObject("value");
		assertEquals("小七", saved.getString("name"));
		assertEquals("70007", saved.getString("qq"));
		// The post form is prefilled from the saved personal info.
		PostActivity post = open(R.id.btn_post, PostActivity.class);
		assertEquals("wx7", text(post, R.id.et_wechat));
		assertEquals("70007", text(post, R.id.et_qq));
		assertEquals("13900000007", text(post, R.id.et_phone));
	}

	@Test
	public void feedbackNeedsEveryFieldThenSends() throws Exception {
		ICallApplication.accountNumber = "13500000008";
		FeedBackActivity feedback = open(R.id.tv_feedback, FeedBackActivity.class);
		int[] fields = { R.id.et_mail, R.id.et_phone, R.id.et_qq, R.id.et_content };
		// Each missing field adds one more refusal toast and keeps the screen open. The same text
		// goes into every field, and the final save accepts it.
		for (int i = 0; i < fields.length; i++) {
			feedback.findViewById(R.id.btn_save).performClick();
			assertEquals(i + 1, ShadowToast.shownToastCount());
			assertFalse(feedback.isFinishing());
			((EditText) feedback.findViewById(fields[i])).setText("a@b.example");
		}
		feedback.findViewById(R.id.btn_save).performClick();
		waitFor(feedback::isFinishing);
	}
}
