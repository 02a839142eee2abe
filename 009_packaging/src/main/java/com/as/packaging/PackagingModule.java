package com.as.packaging;

import com.as.client.asui.common.Toolbar;
import com.as.client.asui.common.ModuleHandler;
import com.as.common.ModuleInfo;
import com.as.interfaces.UiFiles.FileView;

public final class PackagingModule implements ModuleHandler {

	/**
	 * Created on first getInstance call; the public constructor can still make further instances.
	 */
	private static PackagingModule instance = null;

    /**
     * Every construction, the singleton's included, also builds a PackagingHelper bound to this
     * module.
     */
    public PackagingModule() {
        new PackagingHelper(this);
    }

    public static PackagingModule getInstance() {
        if (null == instance) {
        	instance = new PackagingModule();
        }
        return instance;
    }

    @Override
    public final Object getSetting(String name, int p_Type) {
        return null;
    }

    @Override
    public final Object getSettingById(Long p_Id, int p_Type) {
        return null;
    }

    @Override
    public final boolean acceptsModule(ModuleInfo p_Module) {
        // p_Module must not be null, because its module name is read before any check.
        if (!p_Module.getModuleName().equals("PACKAGING")) {
            return false;
        }
        if (!p_Module.getModuleName().equals("PACKAGING") && !p_Module.getModuleName().equals("ADC")) {
            return false;
        }
        return false;
    }

    @Override
    public final FileView getFileView(String pDatasourceName, Toolbar aToolbar) {
        return null;
    }

}
