/*
 * Shows the signed-in account's devices in a list and lets the user log one of them out. onCreate
 * inflates the binding, registers a device row type on the shared adapter with a click handler,
 * attaches observers to the view model's device list, verify result and loading flag, and then
 * asks the view model to load devices. Tapping a row opens a confirm dialog. Confirming either
 * calls verifyDevice with the stored logout access key or, when no key is stored, opens
 * LogoutDeviceVerifyActivity through the launcher. A successful verify result shows a toast and
 * drops the matching row, a failed one opens the verify screen, and a returned result code of 101
 * reloads the list.
 */
package com.zalveno.accountui.ui;

import adapter.AccountDeviceAdapter;

import app.util.ActivityTransitionUtils;

import databinding.AccountDevicesBinding;

import app.dialog.CustomAlertDialog;

import app.base.DimenRes;

import app.prefs.MojidicSettings;

import account.support.ResourceIds;

import app.config.ThemeColors;
import app.config.ThemeManager;

import account.viewmodel.DeviceManageViewModel;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.drakeet.multitype.MultiTypeAdapter;
import com.zalveno.base.account.AccountManager;
import com.alvero.hcbase.entities.AccountDeviceEntity;
import com.alvero.hcbase.ui.BaseActivity;
import com.alvero.hcbase.widget.MojiToolbar;

import java.util.Iterator;
import java.util.List;

/**
 * The adapter, the lazily built view model and the launcher are held here and shared by the nested
 * click handler, the confirm action and the three observers.
 */
@SuppressWarnings("unchecked")
public final class AccountDevicesManagerActivity extends BaseActivity {

    /**
     * Its item list is the only record of what is on screen: ListObserver replaces it wholesale,
     * and removeLoggedOutDevice searches it and removes from it.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Built on the first getValue through a ViewModelProvider scoped to this activity, so later
     * calls return the same instance for as long as the activity's ViewModelStore keeps it.
     */
    private final Lazy viewModel = kotlin.LazyKt.lazy(new Function0<DeviceManageViewModel>() {
        @Override
        public final DeviceManageViewModel invoke() {
            return new ViewModelProvider(AccountDevicesManagerActivity.this).get(DeviceManageViewModel.class);
        }
    });

    /**
     * Both the confirm action and LogoutStateObserver start the verify screen through this
     * launcher, and every result comes back to onLogoutResult.
     */
    private ActivityResultLauncher launcher;

    /**
     * Set once in onCreate; read it through getBinding, which throws if it is read earlier.
     */
    public AccountDevicesBinding binding;

    public AccountDevicesManagerActivity() {
        // Activity result callers must be registered before the activity is started, and
        // registering in the constructor meets that rule.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object obj) {
                AccountDevicesManagerActivity.onLogoutResult(AccountDevicesManagerActivity.this, (ActivityResult) obj);
            }
        });
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.launcher = registerForActivityResult;
    }

    /**
     * Given to AccountDeviceAdapter as its click callback; each call receives the clicked
     * AccountDeviceEntity and opens the logout confirmation for it.
     */
    static final class DeviceClickHandler extends Lambda implements Function1 {
        final RecyclerView view;
        final AccountDevicesManagerActivity activity;

        DeviceClickHandler(RecyclerView view, AccountDevicesManagerActivity activity) {
            super(1);
            this.view = view;
            this.activity = activity;
        }

        /**
         * Builds every dialog string from resources and wires the positive button to a
         * LogoutConfirmAction for this device.
         */
        public final void showLogoutDialog(AccountDeviceEntity device) {
            Intrinsics.checkNotNullParameter(device, "it");

            Context context = (view.getContext());
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            String title = activity.getString(ResourceIds.logoutDialogTitle);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            Context context2 = (activity);
            int logoutDialogMessage = ResourceIds.logoutDialogMessage;
            CharSequence model = device.getModel();
            View anchorView = this.view;
            // An empty model falls back to the default device name. For example, model "" puts the
            // defaultDeviceName text into the message in place of the model.
            if (model.length() == 0) {
                model = anchorView.getContext().getString(ResourceIds.defaultDeviceName);
                Intrinsics.checkNotNullExpressionValue(model, "getString(...)");
            }
            // The message resource is formatted with the model (or its fallback) as its only
            // argument.
            String modelText = context2.getString(logoutDialogMessage, new Object[]{model});
            Intrinsics.checkNotNullExpressionValue(modelText, "getString(...)");
            String positive = activity.getString(ResourceIds.logoutDialogPositive);
            Intrinsics.checkNotNullExpressionValue(positive, "getString(...)");
            String negative = activity.getString(ResourceIds.logoutDialogNegative);
            Intrinsics.checkNotNullExpressionValue(negative, "getString(...)");

            LogoutConfirmAction positiveAction = new LogoutConfirmAction(view,device,activity);

            new CustomAlertDialog(context, title, modelText, positive, negative, positiveAction, null, Boolean.FALSE, null, true)
                    .showWithListener();
        }

        /**
         * The value is cast to AccountDeviceEntity, so the adapter must pass only device entities
         * here.
         */
        @Override
        public Object invoke(Object value) {
            showLogoutDialog((AccountDeviceEntity) value);
            return Unit.INSTANCE;
        }

        /**
         * Runs when the dialog's positive button is pressed and captures the row's view, the
         * device and the activity.
         */
        static final class LogoutConfirmAction extends Lambda implements Function0 {
            final RecyclerView view;
            final AccountDeviceEntity entity;
            final AccountDevicesManagerActivity activity;

            LogoutConfirmAction(RecyclerView view, AccountDeviceEntity entity, AccountDevicesManagerActivity activity) {
                super(0);
                this.view = view;
                this.entity = entity;
                this.activity = activity;
            }

            public final void performLogout() {
                // The key is stored per user and looked up by the current AccountManager user id.
                CharSequence logoutAccess =  MojidicSettings.getInstance().getLogoutAccessKey(AccountManager.INSTANCE.getUserId());
                // Both a null key and an empty key route to the verify screen. Only a non-empty
                // key reaches verifyDevice.
                if (logoutAccess == null || logoutAccess.length() == 0) {
                    // No stored access key: verify the logout on a separate screen first
                    Intent intent = LogoutDeviceVerifyActivity.Companion.createIntent(view.getContext(), entity.getObjectId());
                    // The custom enter and exit animations are used for this launch, and the
                    // result is delivered to onLogoutResult.
                    activity.launcher.launch(intent,
                            ActivityOptionsCompat.makeCustomAnimation(view.getContext(),
                                    ActivityTransitionUtils.enterAnim,
                                    ActivityTransitionUtils.exitAnim));
                    return;
                }
                DeviceManageViewModel viewModel = activity.getViewModel();
                String objectId = entity.getObjectId();
                // The key is read a second time. It passed the check above, so it is non-null
                // unless the stored value changed between the two reads; a null here makes the
                // check throw.
                String logoutAccessKey = MojidicSettings.getInstance().getLogoutAccessKey(AccountManager.INSTANCE.getUserId());
                Intrinsics.checkNotNullExpressionValue(logoutAccessKey, "getLogoutAccessKey(...)");
                // The outcome arrives on getVerifyResult and is handled by LogoutStateObserver,
                // not returned here.
                viewModel.verifyDevice(objectId, logoutAccessKey);
            }

            @Override
            public Object invoke() {
                performLogout();
                return Unit.INSTANCE;
            }
        }
    }

    private final DeviceManageViewModel getViewModel() {
        return (DeviceManageViewModel) this.viewModel.getValue();
    }

    /**
     * Finds the first adapter item whose objectId equals the second element of the view model's
     * current verify result, then removes it. The loop leaves index as the match position, or -1
     * when it runs out. For example, items [A("a"), B("b")] with a result second of "b" give index
     * 1 and remove B. A non-device item yields a null id, which matches when the result or its
     * second element is null.
     */
    private final void removeLoggedOutDevice() {
        List items = this.adapter.getItems();
        int index = 0;
        Iterator iterator = items.iterator();

        while(true) {
            if (iterator.hasNext()) {
                Object item = iterator.next();
                boolean isDevice = item instanceof AccountDeviceEntity;
                AccountDeviceEntity device;
                if (isDevice) {
                    device = (AccountDeviceEntity) item;
                } else {
                    device = null;
                }

                String objectId = device != null ? device.getObjectId() : null;
                Pair verifyResult = (Pair)this.getViewModel().getVerifyResult().getValue();
                boolean matches = Intrinsics.areEqual(objectId, verifyResult == null ? null : (String)verifyResult.getSecond());
                if (!matches) {
                    // No match, so the next item's position is one higher.
                    ++index; continue;
                }

                break;
            }

            // Reached only when the iterator is exhausted without a match.
            index = -1;
            break;
        }

        if (index != -1) {
            // The removal is made on a mutable copy, which is then set back as the adapter's list.
            List mutableList = CollectionsKt.toMutableList(this.adapter.getItems());
            mutableList.remove(index);
            this.adapter.setItems(mutableList);
            // notifyItemRemoved animates the removal. The range-changed call then rebinds the rows
            // from index onward, so later rows refresh their bound positions.
            this.adapter.notifyItemRemoved(index);
            this.adapter.notifyItemRangeChanged(index, mutableList.size());
        }
    }

    /**
     * Only result code 101 reloads the devices. Any other code, including a cancelled screen,
     * leaves the list as it is.
     */
    private static final void onLogoutResult(AccountDevicesManagerActivity this$0, ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (result.getResultCode() == 101) {
            this$0.getViewModel().loadDevices();
        }

    }

    /**
     * This helper and the two below forward each LiveData value to the matching Function1 observer
     * built in initObserver.
     */
    private  static void dispatchListChange(Function1 tmp0,Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    private  static void dispatchStateChange(Function1 tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    private static void dispatchLoadingChange(Function1 tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    private final void initObserver() {

        final class ListObserver extends Lambda implements Function1 {

            ListObserver() {
                super(1);
            }

            /**
             * Replaces the whole list and redraws every row. The tips text shows only when the
             * list holds exactly one item, so zero items or two or more hide it. A null list makes
             * checkNotNull throw.
             */
            public final void applyList(List list) {
                Intrinsics.checkNotNull(list);
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
                TextView tvNoneTips = getBinding().tvNoneTips;
                Intrinsics.checkNotNullExpressionValue(tvNoneTips, "tvNoneTips");
                boolean showTips = list.size() == 1;
                tvNoneTips.setVisibility(showTips ? View.VISIBLE : View.GONE);
            }

            @Override
            public Object invoke(Object value) {
                applyList((List) value);
                return Unit.INSTANCE;
            }
        }

        final class LogoutStateObserver extends Lambda implements Function1 {

            LogoutStateObserver() {
                super(1);
            }

            /**
             * The Pair holds a Boolean success flag first and a device objectId second.
             */
            public final void handleLogoutState(Pair result) {

                boolean success = (Boolean) result.getFirst();
                if (success) {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(ResourceIds.logoutSuccessToast);
                   // The row is found again from the view model's current verify result, which is
                   // the value this observer has just received.
                   removeLoggedOutDevice();
                } else {
                    // On failure the verify screen opens for the objectId in the result, with the
                    // same animations as in the confirm action.
                    Intent intent = LogoutDeviceVerifyActivity.Companion.createIntent(AccountDevicesManagerActivity.this,
                            (String) result.getSecond());
                    launcher.launch(intent,
                            ActivityOptionsCompat.makeCustomAnimation(AccountDevicesManagerActivity.this, ActivityTransitionUtils.enterAnim, ActivityTransitionUtils.exitAnim));
                }

            }

            @Override
            public Object invoke(Object value) {
                handleLogoutState((Pair) value);
                return Unit.INSTANCE;
            }
        }

        final class LoadingObserver extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                invoke((Boolean) value);
                return  Unit.INSTANCE;
            }

            /**
             * Maps the loading flag onto BaseActivity's showProgress and hiddenProgress. A null
             * flag makes checkNotNull throw.
             */
            public final void invoke(Boolean isLoading) {
                Intrinsics.checkNotNull(isLoading);
                if (isLoading.booleanValue()) {
                    showProgress();
                } else {
                    hiddenProgress();
                }
            }

            LoadingObserver() {
                super(1);
            }
        }

        LiveData delegateListData = getViewModel().getDevices();
        final Function1 listDelegate = new ListObserver();
        // Observing with the activity as lifecycle owner means values reach the observer only
        // while the activity is started, and the observer is removed when the activity is
        // destroyed.
        delegateListData.observe(this, v -> dispatchListChange(listDelegate, v));


        LiveData verifyResultLiveData = this.getViewModel().getVerifyResult();
        final Function1 verifyDelegate = new LogoutStateObserver();
        verifyResultLiveData.observe(this, v -> dispatchStateChange(verifyDelegate, v));


        LiveData loadingLiveData =  this.getViewModel().getLoading();
        final Function1 loadingDelegate = new LoadingObserver();
        loadingLiveData.observe(this, v -> dispatchLoadingChange(loadingDelegate, v));

    }

    /**
     * Registers the device row type, whose clicks go to DeviceClickHandler, before the adapter is
     * attached, so device items can be bound as soon as a list arrives.
     */
    private final void initView() {
        RecyclerView recyclerView = this.getBinding().recyclerView;
        LinearLayoutManager linearLayout = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(linearLayout);
        this.adapter.register(AccountDeviceEntity.class,
                new AccountDeviceAdapter(new DeviceClickHandler(recyclerView,this)));
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * Throws an UninitializedPropertyAccessException when it is called before onCreate has set the
     * binding.
     */
    public final AccountDevicesBinding getBinding() {
        AccountDevicesBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    /**
     * A null value is rejected by the parameter check.
     */
    public final void setBinding(AccountDevicesBinding value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.binding = value;
    }

    @Override
    protected void initMojiToolbar(MojiToolbar mojiToolbar) {
        super.initMojiToolbar(mojiToolbar);
        if (mojiToolbar != null) {
            mojiToolbar.setTitle(this.getString(ResourceIds.devicesManagerTitle));
        }

    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    public void loadTheme() {
        super.loadTheme();
        setRootBackground(ThemeManager.INSTANCE.getLogoDrawable());
        getBinding().tvNoneTips.setTextColor(ThemeColors.INSTANCE.getBorderColor(this));
        getBinding().tvHint.setTextColor(ThemeColors.INSTANCE.getBorderColor(this));
        getBinding().recyclerView
                .setBackgroundResource(ThemeManager.INSTANCE.isDarkMode() ? DimenRes.darkBackground :   DimenRes.lightBackground);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountDevicesBinding binding = AccountDevicesBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.setBinding(binding);
        this.setDefaultContentView(this.getBinding().getRoot(), true);
        this.initView();
        this.initObserver();
        this.getViewModel().loadDevices();
    }
}
