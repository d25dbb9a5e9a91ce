/*
 * Shows a feedback form with a three-column grid of six feedback types, a text field with a live
 * character count, and a submit button. The button only becomes usable at 15 characters. Tapping a
 * type goes through FeedbackSelectHandler, which updates the item flags and writes selectedType
 * back through setSelectedType. Submitting checks trimmed length, network and login in that order
 * before calling FeedbackViewModel.submit. LiveData observers then show the result message and the
 * loading state.
 */
package com.obvitec.kaiwa.ui;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.res.StringRes;

import databinding.FeedbackActivityBinding;

import com.drakeet.multitype.MultiTypeAdapter;

import app.account.LoginGuard;
import app.recycler.FeedbackAdapter;
import account.support.ResourceIds;
import app.config.session.NetworkMonitor;
import app.ui.ColorUtilsKt;
import app.config.ThemeColors;
import app.base.BoolRes;
import app.util.RippleUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveno.base.account.AccountManager;
import com.obvitec.kaiwa.entities.FeedbackEntity;
import com.alvero.hcbase.ui.BaseActivity;
import com.alvero.hcbase.widget.MojiToolbar;

import viewmodel.FeedbackViewModel;

public final class FeedbackActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    private FeedbackActivityBinding binding;
    /**
     * Starts at 1 to match the last list item, type 1, which is the only one created with selected
     * set to true.
     */
    private int selectedType = 1;  // 默认反馈类型为1
    private FeedbackViewModel viewModel;

    private final void initView() {
        // 设置背景
        setRootBackground(
            ColorUtilsKt.getDrawable$default(
                ColorUtilsKt.pickByMode(BoolRes.lightBackground, BoolRes.darkBackground),
                null, 2, null));

        // 设置标题颜色
        binding.titleText.setTextColor(ThemeColors.instance.getStatusBarColor(this));

        // 设置选项区域背景
        int accentColor = ColorUtilsKt.pickByMode(BoolRes.lightAccent, BoolRes.darkAccent);
        RippleUtils.applyRipple$default(binding.optionsContainer,
            ColorUtilsKt.getColor2$default(accentColor, null, 2, null), 0, false, 6, null);
        // 设置输入框文字颜色
        binding.inputEditText.setTextColor(ThemeColors.instance.getStatusBarColor(this));

        // 反馈类型列表，选中后记录反馈类型
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The handler receives the clicked position and the item's type. It marks only that
        // position selected, stores the type on this activity and refreshes the adapter.
        adapter.register(FeedbackEntity.class, new FeedbackAdapter(new FeedbackSelectHandler(adapter, this)));
        RecyclerView typeList = binding.typeList;
        // Six items across three columns give two rows.
        typeList.setLayoutManager(new GridLayoutManager(this, 3));
        typeList.addItemDecoration(new FeedbackItemDecoration());
        adapter.setItems(CollectionsKt.listOf(new FeedbackEntity[]{
            new FeedbackEntity(StringRes.feedbackType10, 10, false),
            new FeedbackEntity(StringRes.feedbackType11, 11, false),
            new FeedbackEntity(StringRes.feedbackType12, 12, false),
            new FeedbackEntity(StringRes.feedbackType13, 13, false),
            new FeedbackEntity(StringRes.feedbackType14, 14, false),
            new FeedbackEntity(StringRes.feedbackType1, 1, true)}));
        typeList.setAdapter(adapter);

        // 不可点击状态，透明度0.2f
        binding.submitButton.setClickable(false);
        // The button starts disabled at 0.2 alpha; afterTextChanged is what enables it once enough
        // text is typed.
        binding.submitButton.setAlpha(0.2f);
    }

    private final void initListeners() {
        // 清除按钮点击：文本设置为空
        binding.clearButton.setOnClickListener(view -> {
            Editable text = binding.inputEditText.getText();
            if (text != null) {
                text.clear();
            }
        });

        // 输入文字加入监听，有变化就刷新字数显示
        binding.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // 更新字数统计
                binding.countText.setText(String.valueOf(s.length()));

                // 输入框内容足够15个字了发送按钮就可点击
                if (s.length() >= 15) {
                    // This check uses the raw length, spaces included. Text such as fifteen spaces
                    // therefore enables the button, and the trimmed check in the click handler
                    // then rejects it.
                    binding.submitButton.setClickable(true);
                    binding.submitButton.setAlpha(1f);
                } else {
                    binding.submitButton.setClickable(false);
                    binding.submitButton.setAlpha(0.2f);
                }
            }
        });

        // 发送按钮点击
        binding.submitButton.setOnClickListener(view -> {
            // Leading and trailing whitespace is trimmed before both the length check and
            // submission, so the stored text is the trimmed one.
            String feedbackContent = StringsKt.trim((CharSequence) binding.inputEditText.getText().toString()).toString();
            // 提交前如果输入字数小于15，弹出提示，输入字数过少
            if (feedbackContent.length() < 15) {
                showProgressWithAutoDismiss(true, getString(StringRes.feedbackTooShort), 4);
                return;
            }

            // 若无网，弹出无网提示
            if (!NetworkMonitor.getInstance().isConnected()) {
                showToast(ResourceIds.noNetwork);
                return;
            }

            // 若未登录，跳转登录
            if (!AccountManager.INSTANCE.isLoggedIn()) {
                // Returns without submitting; the typed text stays in the field, and the user must
                // tap submit again after logging in.
                LoginGuard.INSTANCE.requireLoginOrRun(this, 0, null);
                return;
            }

            // 提交反馈
            viewModel.submit(selectedType, feedbackContent);
        });
    }

    private final void initObserver() {
        // 观察提交结果
        viewModel.getSubmitResult().observe(this, new FunctionObserver((Function1<Integer, Unit>) result -> {
            // 处理提交结果
            if (result != null && result == 200) {
                showToast(getString(StringRes.feedbackSubmitSuccess));
                finish();
            } else if (result != null && result == 100000003) {
                showToast(getString(StringRes.feedbackSubmitLimited));
            } else {
                showToast(getString(StringRes.feedbackSubmitFailed));
            }
            return Unit.INSTANCE;
        }));

        // 观察loading状态
        viewModel.getLoading().observe(this, new FunctionObserver((Function1<Boolean, Unit>) it -> {
            // 配置loading
            if (it) {
                showProgress();
            } else {
                hiddenProgress();
            }
            return Unit.INSTANCE;
        }));
    }

    private final void initExtras() {}

    /**
     * Static access point for FeedbackSelectHandler, which cannot write the private field
     * directly.
     */
    public static final void setSelectedType(FeedbackActivity activity, int type) {
        activity.selectedType = type;
    }

    @Override
    protected void initMojiToolbar(MojiToolbar toolbar) {
        super.initMojiToolbar(toolbar);
        toolbar.setTitle(getString(StringRes.feedbackTitle));
    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = FeedbackActivityBinding.inflate(getLayoutInflater());
        // binding and viewModel must both be assigned before the init methods run, because each of
        // them dereferences these fields.
        this.viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        setDefaultContentView(binding.getRoot(), true);
        initView();
        initListeners();
        initObserver();
        initExtras();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
