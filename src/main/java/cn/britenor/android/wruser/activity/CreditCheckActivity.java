/*
 * Shows a fixed list of credit-check entries built from a string array resource, with a back
 * button that closes the screen. Once the layout's views are bound, init registers the activity
 * with the application, turns each array item into a CreditCheck and hands the whole list to a
 * CreditCheckAdapter on the list view.
 */
package cn.britenor.android.wruser.activity;

import android.view.View;
import android.widget.ListView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.adapter.CreditCheckAdapter;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.entity.CreditCheck;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 征信查询
 */
@EActivity(R.layout.activity_credit_check)
public class CreditCheckActivity extends BaseActivity {
    @ViewById(R.id.lv_credit_check)
    ListView creditList;

    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        // Each item of R.array.credit_check_items is "type|title|content|info".
        List<CreditCheck> items = new ArrayList<>();
        // Each item must hold four non-empty fields and a numeric first field. split drops
        // trailing empty strings, so "1|a|b|" yields three parts and parts[3] throws.
        for (String line : getResources().getStringArray(R.array.credit_check_items)) {
            String[] parts = line.split("\\|");
            CreditCheck creditCheck = new CreditCheck();
            creditCheck.setType(Integer.parseInt(parts[0]));
            creditCheck.setTitle(parts[1]);
            creditCheck.setContent(parts[2]);
            creditCheck.setInfo(parts[3]);
            items.add(creditCheck);
        }
        creditList.setAdapter(new CreditCheckAdapter(this, R.layout.lv_credit_check_item, items));
    }

    @Click(R.id.ib_back)
    void onBackClick(View view) {
        finish();
    }
}
