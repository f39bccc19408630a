/*
 * Robolectric tests drive the tab screen, the show list activity and the H5 web fragment from
 * start to finish. The helpers host a fragment in a bare FragmentActivity and then flush the main
 * looper. openH5 stores the fragment, its shadow WebView and the tmObj bridge object in fields
 * that the H5 tests share, and closeH5 removes the fragment after each test. start prints what
 * each screen shows instead of asserting.
 */
package com.ixnevex.tvlive2.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.tenma.ventures.tools.TMLoginManager;
import com.xw.tvlive2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The URL already has a query, so the login test expects the user parameters to be appended
     * with an ampersand.
     */
    private static final String URL = "https://h5.example/tv?id=3";
    /**
     * Set by openH5 and checked by closeH5 after every test; it stays null when a test never opens
     * the page.
     */
    private TvH5Fragment h5;
    private ShadowWebView web;
    /**
     * The object the page sees as tmObj; the tests call its methods directly in place of page
     * script.
     */
    private TvH5Fragment.AndroidInterface tmObj;

    /** The README's start. */
    @Test
    public void start() {
        Fragment tabs = show(new TVRadioMainFragment());
        System.out.println("TV/radio: " + title(tabs, 0).getText() + " | " + title(tabs, 1).getText());
        openH5();
        System.out.println("H5 loads: " + web.getLastLoadedUrl());
        // Prints the arguments of the fragment placed in the container, which hold show id 7 and
        // type tv.
        System.out.println("Show list holds: " + showList(7).getSupportFragmentManager().findFragmentById(R.id.container_frameLayout).getArguments());
    }

    private static Fragment show(Fragment fragment) {
        Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // commitNow adds the fragment synchronously, and idling the paused main looper then runs
        // any posted work.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static ShowListActivity showList(int showId) {
        // setup runs create, start and resume, and the activity checks these extras during that
        // run.
        return Robolectric.buildActivity(ShowListActivity.class, new Intent().putExtra("show_id", showId).putExtra("show_type", "tv")).setup().get();
    }

    private void openH5() {
        Bundle bundle = new Bundle();
        bundle.putString("load_url", URL);
        h5 = (TvH5Fragment) show(TvH5Fragment.newInstance(bundle));
        // Reads the WebView from the fragment's AgentWeb field and looks up the bridge by the name
        // the fragment registered.
        web = shadowOf(h5.mAgentWeb.getWebView());
        tmObj = (TvH5Fragment.AndroidInterface) web.getJavascriptInterface("tmObj");
        // Reports the URL as visited so the fragment's client reacts as it would after a real page
        // load.
        visit(URL);
    }

    private void visit(String url) {
        // Calls the client's history hook directly; the login test uses it to pretend the page
        // moved to another site.
        web.getWebViewClient().doUpdateVisitedHistory(h5.mAgentWeb.getWebView(), url, false);
    }

    @After
    public void closeH5() {
        // Skips tests that never opened the page or that already closed it; commitNow tears the
        // fragment down at once, so its destroy state can be checked straight away.
        if (h5 != null && h5.isAdded()) h5.getParentFragmentManager().beginTransaction().remove(h5).commitNow();
    }

    private static Fragment page(Fragment tabs) {
        ViewPager pager = tabs.requireView().findViewById(R.id.viewPager);
        // The pager's current index selects among the child fragments, so they must have been
        // added in page order.
        return tabs.getChildFragmentManager().getFragments().get(pager.getCurrentItem());
    }

    private static TextView title(Fragment tabs, int index) {
        ViewGroup bar = tabs.requireView().findViewById(R.id.magic_indicator);
        // The indicator's first child is the navigator, and its children are the title views;
        // getChildAt returns null past the end.
        return (TextView) ((ViewGroup) bar.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void aTabTitleSwitchesThePageAndFollowsIt() {
        Fragment tabs = show(new TVRadioMainFragment());
        TextView tv = title(tabs, 0), radio = title(tabs, 1);
        // Joins both titles so that their text and their order are checked in one assert.
        assertEquals("看电视听广播", "" + tv.getText() + radio.getText());
        // The first page starts out selected because the pager binding marks the current item when
        // it binds.
        assertTrue(page(tabs) instanceof TvShowDetailsFragment && tv.isSelected());
        radio.performClick();
        assertTrue(page(tabs) instanceof RadioDetailsNewFragment && radio.isSelected() && !tv.isSelected());
        // Detaching and reattaching rebuilds the view; a third title afterwards would mean the
        // titles had been added twice.
        tabs.getParentFragmentManager().beginTransaction().detach(tabs).commitNow();
        tabs.getParentFragmentManager().beginTransaction().attach(tabs).commitNow();
        assertNull(title(tabs, 2));
    }

    @Test
    public void theShowListRejectsAMissingIdAndHoldsTheShow() {
        // An id of 0 counts as missing, so the activity shows an error toast and finishes.
        assertTrue(showList(0).isFinishing());
        assertEquals("参数错误", getTextOfLatestToast());
        ShowListActivity list = showList(7);
        Fragment shown = list.getSupportFragmentManager().findFragmentById(R.id.container_frameLayout);
        // Checks both arguments in one string: 7 followed by tv gives 7tv.
        assertEquals("7tv", shown.requireArguments().getInt("show_id") + shown.requireArguments().getString("show_type"));
        list.findViewById(R.id.iv_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void theH5PageTakesTheUserAfterALogin() {
        openH5();
        assertEquals(URL, web.getLastLoadedUrl());
        assertEquals("", tmObj.getTMUser());
        // Stores the user where the stub TMSharedPUtil reads it; Gson parses leniently, so the
        // keys without quotes are accepted.
        RuntimeEnvironment.getApplication().getSharedPreferences("tm_user", Context.MODE_PRIVATE).edit().putString("user", "{member_id:12,member_name:ann,head_pic:a.png}").commit();
        // Calls onLogin on every registered listener, which reloads the page with the user's
        // details.
        TMLoginManager.notifyLogin();
        // member_name is sent as username and head_pic as avatar, and the existing query is
        // extended rather than replaced.
        assertEquals(URL + "&member_id=12&username=ann&avatar=a.png", web.getLastLoadedUrl());
        // member_id must come first and be followed by member_name, and device_code must start
        // with a word character.
        assertTrue(tmObj.getTMUser().matches(".*\"member_id\":12,\"member_name\":\"ann\".*\"device_code\":\"\\w.*"));
        // After the page moves to a different host, the bridge returns an empty user again.
        visit("https://other.example/");
        assertEquals("", tmObj.getTMUser());
    }

    @Test
    public void theH5PageRecordsOnceThePermissionsAreGranted() throws Exception {
        openH5();
        // No permissions are granted yet, so the start request only shows a toast.
        tmObj.fcJsStartRecord();
        assertEquals("请开启必要的权限", getTextOfLatestToast());
        // Grants exactly the permissions the fragment requests, so the stub TMPermission calls
        // onGranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(h5.permission);
        tmObj.fcJsStartRecord();
        // Checks the start toast and the call to the page's recStartCallback together.
        assertEquals("开始录音recStartCallback()", getTextOfLatestToast() + web.getLastEvaluatedJavascript());
        // Takes the first file, so the temporary recording must be the only file in storage.
        File file = Environment.getExternalStorageDirectory().listFiles()[0];
        // Replaces the recording with known bytes so the encodings can be predicted: abc is YWJj
        // in Base64.
        Files.write(file.toPath(), "abc".getBytes());
        // data is plain Base64, and data2 puts an audio/mpeg data URI header in front of it.
        assertEquals("{\"path\":\"" + file + "\",\"data\":\"YWJj\",\"data2\":\"data:audio/mpeg;base64,YWJj\"}", tmObj.fcJsStopRecord());
        assertEquals("停止录音", getTextOfLatestToast());
        tmObj.fcJsDeleteRecord(file.getPath());
        assertFalse(file.exists());
        // Starts a recording and then closes the page; the teardown must stop the recording and
        // destroy the WebView.
        tmObj.fcJsStartRecord();
        closeH5();
        assertTrue(web.wasDestroyCalled() && !h5.isRecordStart);
    }
}
