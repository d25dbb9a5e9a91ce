/*
 * In-app browser screen that opens a URL or, for a plain-text query, a search page built from a
 * configured search service, with a bottom toolbar for close, back, forward, refresh or stop, and
 * a more menu. Arguments are read in onAttach, the view is inflated once and cached, onViewCreated
 * wires the title, the web view callback and the toolbar, and onActivityCreated decides between
 * URL and query and starts loading. Each web view change updates the title and the state and icons
 * of the navigation buttons. onResume rebuilds up to five search-service buttons from settings,
 * and loadTheme restyles the toolbar on every start.
 */
package com.alvero.hcbase.ui.fragment;

import app.util.ActivityTransitionUtils;

import app.common.SearchUrlBuilder;

import account.support.ResourceIds;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import app.base.DimenRes;
import app.base.DrawableRes;
import app.base.IntegerRes;
import app.base.LayoutRes;

import app.config.ThemeManager;
import app.prefs.MojidicSettings;
import app.theme.BrowserTheme;

import com.alvero.hcbase.entities.SearchWebService;
import com.alvero.hcbase.ui.SearchServiceSettingActivity;
import com.alvero.hcbase.widget.MojiBrowserWebView;
import com.alvero.hcbase.widget.MojiWebView;
import com.alvero.hcbase.widget.MojiWebViewContainer;

import java.util.List;

public class DefaultBrowserFragment extends BaseCompatFragment {

    /**
     * Five slots for search-service buttons, in display order. updateButtons fills the first N
     * slots and hides the rest.
     */
    private static final int[] SEARCH_BUTTON_IDS = {
            DrawableRes.searchButton1,
            DrawableRes.searchButton2,
            DrawableRes.searchButton3,
            DrawableRes.searchButton4,
            DrawableRes.searchButton5};

    private ImageView closeBtn;
    private ImageView add2favBtn;
    private ImageView previousBtn;
    private ImageView nextBtn;
    private ImageView refreshBtn;
    private ImageView moreBtn;

    private View bottomToolBar;
    private View searchToolbarView;
    private View view;

    private MojiWebViewContainer webViewContainer;

    private String title;
    /**
     * The raw argument, either a URL or a search query. The search buttons also resend it as the
     * query.
     */
    private String text;
    /**
     * When true, loadUrl goes through loadSanitizedUrl. A missing argument also gives true.
     */
    private boolean isTransferMojiUrl = true;
    /**
     * Set from the query type in onActivityCreated and controls whether the search toolbar is
     * visible.
     */
    private boolean showSearchTool = false;

    private TextView mTitleLabel;
    /**
     * Resolved once per instance, when the fragment is constructed.
     */
    private final BrowserTheme browserTheme = ThemeManager.instance.getTheme("browser_theme", BrowserTheme.class);

    private void initWebView(View view) {
        webViewContainer = view.findViewById(DrawableRes.webViewContainer);
        webViewContainer.setWebViewCallback(new MojiWebViewContainer.WebViewCallback() {
            @Override
            public void onChange(@NonNull MojiWebView webView, @NonNull String url, @Nullable String title, boolean isLoading) {
                // Falls back to the URL when the page has no title yet, for example early in
                // loading.
                String displayTitle = title;
                if (title == null) {
                    displayTitle = url;
                }
                mTitleLabel.setText(displayTitle);
                updateUI(webView);
            }
        });
    }

    private void loadUrl(String url) {
        // The loading text stays until the container's callback replaces it with the page title or
        // URL.
        mTitleLabel.setText(ResourceIds.loading);

        if (isTransferMojiUrl) {
            webViewContainer.loadSanitizedUrl(url);
        } else {
            webViewContainer.loadUrl2(url);
        }
    }

    private void loadUrlFromService(final SearchWebService searchService, String query) {
        loadUrl(SearchUrlBuilder.buildUrl(searchService, query));
    }

    /**
     * officialAccountID is parsed as a URI and opened with ACTION_VIEW; the menu passes it the
     * current page URL. The method returns silently on a null activity or an empty value, and any
     * exception while building or starting the intent is printed and swallowed.
     */
    public static void openWechatByOfficeId(final Activity context, final String officialAccountID) {
        if (context == null || TextUtils.isEmpty(officialAccountID)) {
            return;
        }

        try {
            Intent miniIntent = new Intent();
            miniIntent.setAction(Intent.ACTION_VIEW);
            miniIntent.addCategory(Intent.CATEGORY_DEFAULT);
            miniIntent.setData(Uri.parse(officialAccountID));

            ActivityTransitionUtils.startActivityCompat(context, miniIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void prepareToolbar(@NonNull View view) {
        // This callback is registered before bottomToolBar is looked up. The lambda reads the
        // field when it runs, not when it is registered.
        // The container fires this callback when a link asks for hideTools=1.
        webViewContainer.setHideToolsCallBack(() -> {
            bottomToolBar.setVisibility(View.GONE);
            return null;
        });
        bottomToolBar = view.findViewById(DrawableRes.bottomToolBar);
        searchToolbarView = view.findViewById(DrawableRes.searchToolbar);
        closeBtn = view.findViewById(DrawableRes.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the activity behind the button's context. The cast needs the view to
                // have been inflated with an activity context.
                Activity activity = (Activity) view.getContext();
                activity.finish();
            }
        });

        previousBtn = view.findViewById(DrawableRes.previousBtn);
        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigates only when history allows, so a tap at the edge of history does
                // nothing.
                if (webViewContainer.getWebView().canGoBack()) {
                    webViewContainer.getWebView().goBack();
                }
            }
        });

        nextBtn = view.findViewById(DrawableRes.nextBtn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webViewContainer.getWebView().canGoForward()) {
                    webViewContainer.getWebView().goForward();
                }
            }
        });

        refreshBtn = view.findViewById(DrawableRes.refreshBtn);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button toggles: it stops a page that is loading and otherwise reloads.
                // updateUI swaps its icon to match.
                if (webViewContainer.isLoading()) {
                    webViewContainer.getWebView().stopLoading();
                } else {
                    webViewContainer.getWebView().reload();
                }
            }
        });

        moreBtn = view.findViewById(DrawableRes.moreBtn);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup uses a themed context so it follows the current theme, and it is
                // anchored with Gravity.TOP.
                PopupMenu popupMenu = new PopupMenu(ThemeManager.createThemedContext(v.getContext()), v, Gravity.TOP);
                popupMenu.inflate(IntegerRes.browserMore);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == DrawableRes.menuDefaultSearch) {
                            showBrowserDefaultChooseDialog();
                            return true;
                        } else if (item.getItemId() == DrawableRes.menuSearchSetting) {
                            showBrowserSetting();
                            return true;
                        } else if (item.getItemId() == DrawableRes.menuCopyUrl) {
                            // Copies the current page URL under the label "Moji" and confirms with
                            // a toast.
                            ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Moji", webViewContainer.getWebView().getUrl());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(v.getContext(), ResourceIds.copySuccess, Toast.LENGTH_SHORT).show();
                            return true;
                        } else if (item.getItemId() == DrawableRes.menuOpenWechat) {
                            // If the host is not a live BaseActivity, the first argument is null
                            // and the call returns without doing anything.
                            openWechatByOfficeId(getBaseCompatActivity(), webViewContainer.getWebView().getUrl());
                            return true;
                        } else {
                            // Returning false leaves unknown items unconsumed.
                            return false;
                        }
                    }
                });
                popupMenu.show();
            }
        });

        add2favBtn = view.findViewById(DrawableRes.add2favBtn);
        // Always hidden here, though loadTheme still styles it.
        add2favBtn.setVisibility(View.GONE);

    }

    /**
     * Disabled views are dimmed to 20% opacity and enabled views are fully opaque.
     */
    private void setViewEnable(View v, boolean enabel) {
        v.setEnabled(enabel);
        if (enabel) {
            v.setAlpha(1f);
        } else {
            v.setAlpha(0.2f);
        }
    }

    private void showBrowserDefaultChooseDialog() {
        AlertDialog.Builder builder = ThemeManager.createAlertDialogBuilder(view.getContext());
        builder.setTitle(ResourceIds.defaultSearchService);

        final List<SearchWebService> searchWebServices = MojidicSettings.getInstance().getSearchWebServiceList();
        SearchWebService webService = MojidicSettings.getInstance().getDefaultSearchWebService();

        // Preselects the current default service, and the first item stays checked if none
        // matches. For services [A, B, C] with default B, checkedIndex is 1. With duplicates, the
        // last match wins.
        int checkedIndex = 0;
        String[] items = new String[searchWebServices.size()];
        for (int i = 0; i < searchWebServices.size(); i++) {

            SearchWebService service = searchWebServices.get(i);
            items[i] = service.getName();

            if (service.equals(webService)) {
                checkedIndex = i;
            }
        }

        builder.setSingleChoiceItems(items, checkedIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Stores the chosen service by object id. The dialog closes on the first pick,
                // with no confirm step.
                MojidicSettings.getInstance().setDefaultSearchWebService(searchWebServices.get(item).getObjectId());
                dialog.dismiss();
            }
        }).setNegativeButton(ResourceIds.cancel, null).show();
    }

    private void showBrowserSetting() {
        Intent intent = new Intent(view.getContext(), SearchServiceSettingActivity.class);
        // requireActivity throws if the fragment is not attached.
        ActivityTransitionUtils.startActivityCompat(requireActivity(), intent);
    }

    private void updateButtons() {
        final List<SearchWebService> searchWebServices = MojidicSettings.getInstance().getSearchWebServiceList();

        // Caps the count at five. With 3 services, count is 3 and slots 4 and 5 are hidden. With 7
        // services, only the first 5 appear.
        int count = Math.min(SEARCH_BUTTON_IDS.length, searchWebServices.size());
        Button[] buttons = new Button[count];

        for (int i = 0; i < count; i++) {
            buttons[i] = (Button) view.findViewById(SEARCH_BUTTON_IDS[i]);

            final SearchWebService searchService = searchWebServices.get(i);
            buttons[i].setVisibility(View.VISIBLE);
            buttons[i].setText(searchService.getName());
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own slot's service and searches the current text
                    // with it.
                    loadUrlFromService(searchService, text);
                }
            });
        }

        // Listeners on hidden slots are cleared so a service from an earlier refresh cannot be
        // triggered.
        for (int i = count; i < SEARCH_BUTTON_IDS.length; i++) {
            View unused = view.findViewById(SEARCH_BUTTON_IDS[i]);
            unused.setOnClickListener(null);
            unused.setVisibility(View.GONE);
        }
    }

    private void updateUI(MojiWebView webView) {
        // The enabled states of back and forward are read 200 ms later on the web view's thread
        // rather than right away.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setViewEnable(nextBtn, webView.canGoForward());
                setViewEnable(previousBtn, webView.canGoBack());
            }
        }, 200);

        // Shows a stop icon while loading and a refresh icon otherwise, matching the toggle in the
        // refresh listener.
        if (webViewContainer.isLoading()) {
            refreshBtn.setImageResource(DimenRes.icStop);
        } else {
            refreshBtn.setImageResource(DimenRes.icRefresh);
        }

        refreshBtn.setImageTintList(browserTheme.getTint(webView.getContext()));
        previousBtn.setImageTintList(browserTheme.getTint(webView.getContext()));
        nextBtn.setImageTintList(browserTheme.getTint(webView.getContext()));
    }

    @Override
    public void loadTheme() {
        // Uses the inflated view's context, so the view and the toolbar fields must already be set
        // up, which holds by onStart.
        Context themeContext = view.getContext();
        bottomToolBar.setBackground(browserTheme.getIconFor(themeContext));

        closeBtn.setBackground(browserTheme.getBackground());
        add2favBtn.setBackground(browserTheme.getBackground());
        previousBtn.setBackground(browserTheme.getBackground());
        nextBtn.setBackground(browserTheme.getBackground());
        refreshBtn.setBackground(browserTheme.getBackground());
        moreBtn.setBackground(browserTheme.getBackground());

        closeBtn.setImageTintList(browserTheme.getTint(themeContext));
        previousBtn.setImageTintList(browserTheme.getTint(themeContext));
        nextBtn.setImageTintList(browserTheme.getTint(themeContext));
        refreshBtn.setImageTintList(browserTheme.getTint(themeContext));
        moreBtn.setImageTintList(browserTheme.getTint(themeContext));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only a non-empty argument starts a load. Otherwise showSearchTool keeps its value, false
        // by default, and nothing loads.
        if (!TextUtils.isEmpty(text)) {
            // type 1 means the text is a search query rather than a URL
            boolean isSearchQuery = SearchUrlBuilder.queryType(text) == 1;
            if (isSearchQuery) {
                SearchWebService webService = MojidicSettings.getInstance().getDefaultSearchWebService();
                loadUrlFromService(webService, text);
            } else {
                loadUrl(text);
            }

            // The search toolbar shows only when the text was a query.
            this.showSearchTool = isSearchQuery;
        }

        if (showSearchTool) {
            searchToolbarView.setVisibility(View.VISIBLE);
            return;
        }

        searchToolbarView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("extra_title");
            text = args.getString("extra_browser_url");
            // If args is null, all three fields keep their previous values.
            isTransferMojiUrl = args.getBoolean("is_transfer_moji_url", true);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Goes back only when the web view has history and the current page's flag allows it.
        // After going back it refreshes the buttons and returns false, and otherwise it returns
        // true.
        if (webViewContainer.getWebView().canGoBack() &&
                webViewContainer.getWebView().getCurrentPageCanGoBack().get()
        ) {
            webViewContainer.getWebView().goBack();
            updateUI(webViewContainer.getWebView());
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates once and returns the same view on later calls. With a null parent, the root's
        // layout parameters from XML are not applied.
        if (view == null) {
            view = inflater.inflate(LayoutRes.fragmentDefaultBrowser, null);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in the search settings screen appear on return.
        updateButtons();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitleLabel = view.findViewById(DrawableRes.titleLabel);
        mTitleLabel.setText("");

        // initWebView must run first, because prepareToolbar registers a callback on
        // webViewContainer.
        initWebView(view);
        prepareToolbar(view);
    }
}
