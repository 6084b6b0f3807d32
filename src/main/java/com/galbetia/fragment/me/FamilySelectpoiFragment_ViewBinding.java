/*
 * Binds FamilySelectpoiFragment's three view fields by id from the inflated layout; each lookup
 * fails when its view is missing or of the wrong type. unbind clears all three and drops the
 * reference to the fragment.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class FamilySelectpoiFragment_ViewBinding implements Unbinder {
    private FamilySelectpoiFragment target;

    public FamilySelectpoiFragment_ViewBinding(FamilySelectpoiFragment target, View source) {
        this.target = target;

        target.mEditCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mEditCity'", EditText.class);
        target.mSugListView = Utils.findRequiredViewAsType(source, R.id.sug_list, "field 'mSugListView'", ListView.class);
        target.mKeyWordsView = Utils.findRequiredViewAsType(source, R.id.searchkey, "field 'mKeyWordsView'", AutoCompleteTextView.class);
    }

    @Override
    public void unbind() {
        FamilySelectpoiFragment target = this.target;
        // Throws on a second call, because the first sets target to null before clearing the
        // fields, so a binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditCity = null;
        target.mSugListView = null;
        target.mKeyWordsView = null;
    }
}
