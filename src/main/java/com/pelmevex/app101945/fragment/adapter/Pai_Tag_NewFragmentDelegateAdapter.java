/*
 * A delegate adapter subclass that passes null for all three superclass constructor arguments and
 * adds no extra single-entity data; its protected constructor limits creation to this package or
 * subclasses.
 */
package com.pelmevex.app101945.fragment.adapter;

import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

public class Pai_Tag_NewFragmentDelegateAdapter extends BaseQfDelegateAdapter {


    protected Pai_Tag_NewFragmentDelegateAdapter() {
        super(null, null, null);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> qfModuleAdapters, ModuleItemEntity entity) {

    }
}
