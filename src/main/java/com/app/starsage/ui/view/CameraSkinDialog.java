/*
 * Dialog that lists the skins from CameraSkinRegistry.skins in a four-column grid. Tapping an item
 * reports its position to the listener set by setSkinSelectedListener. It relies on BaseDialog's
 * call order: initView finds the RecyclerView, initData attaches the adapter, and initListener
 * then wires the clicks.
 */
package com.app.starsage.ui.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.R;
import com.app.starsage.adapter.CameraSkinListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.camera.support.CameraSkinRegistry;

public class CameraSkinDialog extends BaseDialog {

    private RecyclerView recyclerView;
    private CameraSkinListAdapter adapter;

    private OnSkinSelectedListener skinSelectedListener;
    /**
     * The position is the index into CameraSkinRegistry.skins; in four columns, the first item of
     * the second row is 4. The dialog is not dismissed here, and with no listener set a tap does
     * nothing.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (skinSelectedListener != null) {
            skinSelectedListener.onSkinSelected(position);
        }
    }

    public static CameraSkinDialog newInstance() {
        return new CameraSkinDialog();
    }

    public void setSkinSelectedListener(OnSkinSelectedListener skinSelectedListener) {
        this.skinSelectedListener = skinSelectedListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.camera_skin_dialog;
    }

    /**
     * Unlike BaseDialog's default, a tap outside the dialog closes it.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void initArguments() {

    }

    @Override
    public void initData() {
        adapter = new CameraSkinListAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setNewData(CameraSkinRegistry.skins);
    }

    @Override
    public void initListener() {
        // Must run after initData, which creates adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView = contentView.findViewById(R.id.rvSkin);
    }

    public interface OnSkinSelectedListener {
        void onSkinSelected(int position);
    }
}
