/*
 * Base fragment that wraps a subclass layout inside fragment_base, binds it with ButterKnife and
 * offers a network-error panel that reload toggles. onCreateView inflates both layouts and binds
 * them. onViewCreated then runs initData, looks up the shared containers, calls initView and wires
 * the reload panel to onClick, and onDestroyView unbinds. The context captured in onAttach
 * inflates the child layout and, in reload, must be a BaseActivity.
 */
package com.xc.teacher.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xc.teacher.R;

public  abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private Unbinder unbinder;
    public  Context context;
    public FrameLayout baseContainer;
    public LinearLayout netErrorView;
    public LinearLayout reloadContainer;
    protected boolean floatContainerEnabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        LayoutInflater child = LayoutInflater.from(context);
        // Uses the context from onAttach; the null parent drops the root's layout_* attributes,
        // and addView gives FrameLayout's default match_parent params.
        View viewChild = child.inflate(getLayoutId(), null);
        ((FrameLayout) view.findViewById(R.id.base_container)).addView(viewChild);
        // The Unbinder is kept so onDestroyView can release the bindings for this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 数据初始化放在此处
     */
    public void initData(){}

    public abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before the containers are looked up below, so on a first view creation
        // baseContainer, netErrorView and reloadContainer are still null inside initData.
        initData();
        super.onViewCreated(view, savedInstanceState);
        baseContainer = (FrameLayout) view.findViewById(R.id.base_container);
        netErrorView = (LinearLayout) view.findViewById(R.id.net_errow_view);
        reloadContainer = (LinearLayout) view.findViewById(R.id.reload_container);
        initView(view);

        // Makes the host window pan instead of resizing when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Taps on the error panel go to onClick, which is empty here, so subclasses override it to
        // retry.
        reloadContainer.setOnClickListener(this);
    }

    /**
     * 页面控件的初始化
     */
    public abstract void initView(View view);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the bind in onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Casts context to BaseActivity to hide its loading dialog, so the host must be a BaseActivity
     * or this throws ClassCastException. true shows the error panel in place of the content; false
     * does the reverse.
     */
    public void reload(boolean isNetFail) {
        ((BaseActivity)context).hideLoading();
        if (isNetFail) {
            baseContainer.setVisibility(View.GONE);
            netErrorView.setVisibility(View.VISIBLE);
        } else {
            baseContainer.setVisibility(View.VISIBLE);
            netErrorView.setVisibility(View.GONE);
        }
    }

}
