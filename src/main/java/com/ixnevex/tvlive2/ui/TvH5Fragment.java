/*
 * Shows a web page in an AgentWeb view and exposes a JavaScript bridge named tmObj, through which
 * the page can read the logged-in user, open login, and record audio. The start URL comes from the
 * fragment arguments and has the member id, name and avatar appended when a user is logged in. A
 * login listener reloads the current page with those parameters and flags the history to be
 * cleared. The web client records the host of each visited page, and the bridge compares it with
 * the start URL's host before handing out user data. isRecordStart is shared by the bridge calls
 * and onDestroyView, which stops a running recording.
 */
package com.ixnevex.tvlive2.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.ixnevex.tvlive2.Disposables;
import com.ixnevex.tvlive2.data.RecordJson;
import com.ixnevex.tvlive2.data.WebUser;
import com.ixnevex.tvlive2.utils.DeviceIdUtils;
import com.ixnevex.tvlive2.utils.RecordUtils;
import com.ixnevex.tvlive2.utils.UITools;
import com.tenma.ventures.bean.TMUser;
import com.tenma.ventures.bean.utils.TMSharedPUtil;
import com.tenma.ventures.devkit.web.TmHttpsWebViewClient;
import com.tenma.ventures.tools.TMLoginManager;
import com.tianma.permissionlib.OnRequestPermissionListener;
import com.tianma.permissionlib.TMPermission;
import com.xw.tvlive2.R;

import java.util.List;

/**
 * 电视H5页面
 */
public class TvH5Fragment extends Fragment {

    /**
     * All three permissions are requested together before recording, and recording starts only if
     * every one is granted.
     */
    String[] permission = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    AgentWeb mAgentWeb;

    /**
     * Set by onLogin and consumed once in doUpdateVisitedHistory, so after the post-login reload
     * the back stack cannot return to pages from before login.
     */
    private boolean needClearHistory;
    /**
     * Host of the most recently visited URL, written by the web client and read by getTMUser.
     */
    private String pageHost;
    private int newsId;

    /**
     * The bundle is read in onViewCreated for "load_url" and "news_id".
     */
    public static TvH5Fragment newInstance(Bundle bundle) {
        TvH5Fragment fragment = new TvH5Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private Disposables disposables = new Disposables();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_tv_h5, container, false);
    }

    /**
     * The start URL, possibly extended with user parameters; getTMUser also takes its host as the
     * reference for the host check.
     */
    private String loadUrl = null;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            loadUrl = bundle.getString("load_url");
            newsId = bundle.getInt("news_id");
        }

        //  添加用户信息参数
        TMUser tmUser = TMSharedPUtil.getTMUser(getContext());
        // member_id 0 counts as not logged in. The parameters are joined with "&", so the argument
        // URL is expected to carry a query already, e.g. "…?id=5" becomes
        // "…?id=5&member_id=12&username=…&avatar=…".
        if (tmUser != null && tmUser.getMember_id() != 0) {
            loadUrl = loadUrl + "&member_id=" + tmUser.getMember_id() + "&username=" + tmUser.getMember_name() + "&avatar=" + tmUser.getHead_pic();
        }

        // Attaches the web view full-size inside this fragment's root view, with a progress
        // indicator and the custom client. It asks before leaving for other apps, intercepts
        // unknown schemes, then loads loadUrl.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(loadUrl);

        // Wide viewport with overview mode fits the page to the screen width. Pinch zoom is
        // enabled but the on-screen zoom buttons are hidden. Text zoom is fixed at 100 percent.
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextZoom(100);
        // Page scripts reach the bridge as window.tmObj, e.g. tmObj.getTMUser().
        mAgentWeb.getJsInterfaceHolder().addJavaObject("tmObj", new AndroidInterface(getContext()));
        // Unregistered in onDestroyView, so onLogin does not outlive this fragment's web view.
        TMLoginManager.registerLoginChangeListener(onLoginListener);
    }

    private TMLoginManager.OnLoginListener onLoginListener = new TMLoginManager.OnLoginListener() {
        @Override
        public void onLogin() {
            // The current URL, not the start URL, is reloaded with the user parameters.
            // needClearHistory is set first, so the history update for this load wipes the earlier
            // entries.
            String url = mAgentWeb.getWebCreator().getWebView().getUrl();
            if (!TextUtils.isEmpty(url)) {
                needClearHistory = true;
                TMUser tmUser = TMSharedPUtil.getTMUser(getContext());
                String tmUrl = url + "&member_id=" + tmUser.getMember_id() + "&username=" + tmUser.getMember_name() + "&avatar=" + tmUser.getHead_pic();
                mAgentWeb.getUrlLoader().loadUrl(tmUrl);
            }
        }

        @Override
        public void onLogout() {
        }
    };

    private TmHttpsWebViewClient mWebViewClient = new TmHttpsWebViewClient() {

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            pageHost = Uri.parse(url).getHost();
            // Clearing happens once the new page is in history. Resetting the flag limits the
            // clearing to one page change per login.
            if (needClearHistory) {
                needClearHistory = false;
                view.clearHistory();
            }
        }
    };

    @Override
    public void onDestroyView() {
        // The login listener is unregistered and any recording stopped before the web view is
        // destroyed, so none of them can reach a destroyed view.
        disposables.clear();
        TMLoginManager.unregisterLoginChangeListener(onLoginListener);
        if (isRecordStart) RecordUtils.getInstance().stopRecording();
        isRecordStart = false;
        mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroyView();
    }

    /**
     * Picks the separator from the URL: "a/b" becomes "a/b?fc_token=T", and "a/b?x=1" becomes
     * "a/b?x=1&fc_token=T".
     */
    private String appendParameter(TMUser tmUser, String url) {
        if (url.contains("?")) {
            url = url + "&fc_token=" + tmUser.getToken();
        } else {
            url = url + "?fc_token=" + tmUser.getToken();
        }
        return url;
    }

    /**
     * True from a successful start until fcJsStopRecord or onDestroyView; it blocks a second
     * concurrent start.
     */
    boolean isRecordStart = false;

    class AndroidInterface {

        private Context context;

        AndroidInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String getTMUser() {
            // Returns an empty string unless the page now shown is on the same host as the start
            // URL and a user is stored locally.
            if (context != null && TextUtils.equals(pageHost, Uri.parse(loadUrl).getHost())) {
                TMUser tmUser = TMSharedPUtil.getTMUser(context);
                if (tmUser != null) {
                    WebUser user = new WebUser();
                    user.head_pic = tmUser.getHead_pic();
                    user.member_code = tmUser.getMember_code();
                    user.member_id = tmUser.getMember_id();
                    user.member_name = tmUser.getMember_name();
                    user.member_nickname = tmUser.getMember_nickname();
                    user.member_real_name = tmUser.getMember_real_name();
                    user.mobile = tmUser.getMobile();
                    user.token = tmUser.getToken();
                    user.device_code = DeviceIdUtils.getDeviceId();
                    return new Gson().toJson(user);
                }
            }
            return "";
        }

        @JavascriptInterface
        public void goToLogin() {
            if (context != null) {
                // Opens login through an implicit intent whose action is the package name plus
                // ".usercenter.login".
                String action = context.getPackageName() + ".usercenter.login";
                context.startActivity(new Intent(action));
            }
        }

        @JavascriptInterface
        public void fcJsStartRecord() {
            // Posted to the UI thread because the bridge call arrives off the main thread and the
            // permission request shows UI.
            getActivity().runOnUiThread(() -> {
                TMPermission.getInstance().request(TvH5Fragment.this, new OnRequestPermissionListener() {
                    @Override
                    public void onGranted(List<String> grantedList) {
                        // A partial grant falls through and does nothing. A repeated start while
                        // recording only shows a toast.
                        if (grantedList.size() == permission.length) {
                            if (!isRecordStart) {
                                isRecordStart = true;
                                UITools.toastShowLong(getActivity(), "开始录音");
                                RecordUtils.getInstance().startRecording();
                                // Tells the page through its recStartCallback function that
                                // recording has begun.
                                mAgentWeb.getJsAccessEntrace().quickCallJs("recStartCallback");
                            } else {
                                UITools.toastShowLong(getActivity(), "正在录音");
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        TMPermission.getInstance().openPermissionSetting(getActivity());
                        Toast.makeText(getContext(), "请开启必要的权限", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequested(List<String> grantedList) {

                    }
                }, false, permission);
            });
        }


        @JavascriptInterface
        public String fcJsStopRecord() throws Exception {
            // Returns null when nothing is recording. Otherwise it stops the recorder, reads the
            // returned file as base64, and returns JSON with the path, the raw base64, and a
            // data-URI form usable directly as an audio source. Errors from encoding propagate to
            // the caller.
            if (isRecordStart) {
                isRecordStart = false;
                UITools.toastShowLong(getActivity(), "停止录音");
                RecordJson recordJson = new RecordJson();
                String path = RecordUtils.getInstance().stopRecording();
                recordJson.path = path;
                recordJson.data = RecordUtils.encodeBase64File(path);
                recordJson.data2 = "data:audio/mpeg;base64," + recordJson.data;
                return new Gson().toJson(recordJson);
            }
            return null;
        }

        @JavascriptInterface
        public void fcJsDeleteRecord(String path) {
            // The page supplies the path, usually the one returned by fcJsStopRecord.
            RecordUtils.getInstance().deleteRecord(path);
        }
    }

}
