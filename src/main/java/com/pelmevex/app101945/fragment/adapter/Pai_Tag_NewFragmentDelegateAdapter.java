package com.pelmevex.app101945.fragment.adapter;

import com.pelmevex.app101945.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app101945.base.module.QfModuleAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

public class Pai_Tag_NewFragmentDelegateAdapter extends BaseQfDelegateAdapter {


    /**
     * Passes null for all three base arguments.
     */
    protected Pai_Tag_NewFragmentDelegateAdapter() {
        super(null, null, null);
    }

    /**
     * Leaves qfModuleAdapters unchanged and ignores entity.
     */
    @Override
    public void addModuleAdapters(List<QfModuleAdapter> qfModuleAdapters, ModuleItemEntity entity) {

    }
}
