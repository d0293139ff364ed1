/*
 * Extends PerfectDataActivity with the plumbing that fills its fields: it reads two launch extras,
 * inflates the activity_perfect_data layout, binds each view to its field, and sends every click
 * to the parent's onViewClicked handler. The AndroidAnnotations OnViewChangedNotifier carries
 * control: onCreate registers this activity as a listener, and each setContentView call fires
 * onViewChanged, which binds views, attaches listeners and then calls initViews. onActivityResult
 * sends request codes 7, 8 and 9 to the parent's photo pick, photo capture and crop handlers. A
 * nested builder starts this activity through an Intent, optionally for a result.
 */
package cn.britenor.android.wruser.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Declared final and meant to be started in place of PerfectDataActivity, since only this class
 * fills the parent's view fields and extras before the parent's code reads them.
 */
public final class PerfectDataActivity_
        extends PerfectDataActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; it holds the listener registered during onCreate and is
     * fired after each content view change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Entry point for starting this screen: the returned builder targets PerfectDataActivity_ so
     * the binding code here runs, not the bare parent class.
     */
    public static PerfectDataActivityIntentBuilder intent(Context context) {
        return new PerfectDataActivityIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the static registration call below attaches the
        // listener to onViewChangedNotifier_ and not to whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration and extras injection come before super.onCreate so that fromStage and
        // stageId are already set when the parent's onCreate runs.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so that later static registrations outside this activity
        // are unaffected by this swap.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still triggers onViewChanged, because
        // the overridden setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_perfect_data);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Adds this activity as the OnViewChangedListener of the notifier swapped in by onCreate;
        // onViewChanged is called back once content is set.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills fromStage and stageId from the launching Intent; see injectExtras_ for how missing
        // extras are handled.
        injectExtras_();
    }

    /**
     * Each setContentView overload calls the superclass first, so the views exist before
     * notifyViewChanged makes onViewChanged look them up; a layout set by any overload therefore
     * rebinds every field and listener.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying runs onViewChanged with this activity as the HasViews source, so findViewById
        // there searches the newly set content.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same notify-after-set order as the layout-resource overload, for a view given with explicit
     * layout parameters.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same notify-after-set order, for a view given without layout parameters.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * On platforms where getSdkInt returns below 5, a first (non-repeated) Back key press is
     * turned into onBackPressed; the event is still passed to super.onKeyDown afterwards, and its
     * result is what this method returns.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()<5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs after each setContentView: looks up every view by id, stores it in the parent's field,
     * attaches click listeners, and finally calls initViews, so initViews can rely on the fields
     * being set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the current content has no view with that id, so any of
        // these fields may be null; the listener code below checks for null before use.
        enterpriseInvoiceRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_car_money));
        identityText = ((TextView) hasViews.findViewById(R.id.tv_please_choose));
        creditCardRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_credit_car_money));
        idCardInput = ((EditText) hasViews.findViewById(R.id.et_input_id_card));
        carModelInput = ((EditText) hasViews.findViewById(R.id.tv_car_type));
        bankWatersInput = ((EditText) hasViews.findViewById(R.id.et_wages_waters));
        workPropertyRowLayout2 = ((RelativeLayout) hasViews.findViewById(R.id.rl_input_money_work));
        studentPlateRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_car_licence_stone));
        oneKeyReleaseButton = ((Button) hasViews.findViewById(R.id.bt_one_key_release));
        enterpriseNameInput = ((EditText) hasViews.findViewById(R.id.et_company_name));
        publicAccountInput = ((EditText) hasViews.findViewById(R.id.et_open_count));
        workCarInvoiceInput = ((EditText) hasViews.findViewById(R.id.et_input_car_money_work));
        workCarRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_car_type_work));
        workCarPlateInput = ((EditText) hasViews.findViewById(R.id.tv_car_licence_work));
        genderRadioGroup = ((RadioGroup) hasViews.findViewById(R.id.rg));
        maleRadio = ((RadioButton) hasViews.findViewById(R.id.rb_man));
        workCarModelInput = ((EditText) hasViews.findViewById(R.id.tv_car_type_work));
        enterpriseCarRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_car_type));
        studentInvoiceRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_car_money_stone));
        workCreditRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_credit_car_money_work));
        workLoanRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_loan_money_work));
        entrepreneurLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_entrepreneur));
        enterpriseOwnerRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_duigongjingying));
        freelancePropertyRowLayout1 = ((RelativeLayout) hasViews.findViewById(R.id.rl_choose_periods_stone));
        studentLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_student));
        coapplicantLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_work_house));
        studentHousingText = ((TextView) hasViews.findViewById(R.id.tv_name_of_the_housing_type_stone));
        workHousingPeriodsInput = ((EditText) hasViews.findViewById(R.id.tv_choose_periods_work));
        loanAmountInput = ((EditText) hasViews.findViewById(R.id.et_input_loan_moneys));
        avatarView = ((SimpleDraweeView) hasViews.findViewById(R.id.sd_avator));
        hiddenHintText = ((TextView) hasViews.findViewById(R.id.tv_loan_tips));
        workPropertyRowLayout1 = ((RelativeLayout) hasViews.findViewById(R.id.rl_choose_periods_work));
        businessLicenseText = ((TextView) hasViews.findViewById(R.id.tv_business_license));
        housingPeriodsInput = ((EditText) hasViews.findViewById(R.id.tv_choose_periods));
        studentCarInvoiceInput = ((EditText) hasViews.findViewById(R.id.et_input_car_moneys_stone));
        businessRegistrationInput = ((EditText) hasViews.findViewById(R.id.et_input_registration));
        workingYearsText = ((TextView) hasViews.findViewById(R.id.tv_work_year));
        cashIncomeInput = ((EditText) hasViews.findViewById(R.id.et_cash_earnings));
        loanPeeInput = ((EditText) hasViews.findViewById(R.id.et_loan_money));
        spouseLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_work_car));
        workCarOwnershipText = ((TextView) hasViews.findViewById(R.id.tv_whether_the_name_have_car_work));
        propertyRowLayout2 = ((RelativeLayout) hasViews.findViewById(R.id.rl_input_money));
        freelancePropertyRowLayout2 = ((RelativeLayout) hasViews.findViewById(R.id.rl_input_money_stone));
        spareLabel = ((TextView) hasViews.findViewById(R.id.tv_accumulation_fund));
        schoolInput = ((EditText) hasViews.findViewById(R.id.et_school));
        spareRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_choose_work_year));
        workLoanPeeInput = ((EditText) hasViews.findViewById(R.id.et_loan_money_work));
        studentHousingPeriodsInput = ((EditText) hasViews.findViewById(R.id.tv_choose_periods_stone1));
        workAccumulationFundText = ((TextView) hasViews.findViewById(R.id.tv_accumulation_fund_work));
        propertyRowLayout1 = ((RelativeLayout) hasViews.findViewById(R.id.rl_choose_periods));
        spareLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_has_car));
        wagesTypeText = ((TextView) hasViews.findViewById(R.id.tv_wages_type));
        accumulationFundText = ((TextView) hasViews.findViewById(R.id.tv_accumulation_fund_stone));
        bankMonthsInput = ((EditText) hasViews.findViewById(R.id.et_wages_cm));
        lowIncomeLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_low));
        studentCarPlateInput = ((EditText) hasViews.findViewById(R.id.tv_car_licence_stone1));
        choiceLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_want_loan));
        cashMonthlyInput = ((EditText) hasViews.findViewById(R.id.et_wages_month));
        operatingYearsText = ((TextView) hasViews.findViewById(R.id.tv_choose_year));
        studentLoanRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_loan_money_stone));
        housingPaymentsInput = ((EditText) hasViews.findViewById(R.id.et_input_money));
        totalManagementInput = ((EditText) hasViews.findViewById(R.id.et_all_money));
        hiddenRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_wages_type));
        fromStageRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_input_id_card));
        perfectDataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_perfect_data));
        workCreditPeeInput = ((EditText) hasViews.findViewById(R.id.et_input_credit_car_money));
        cashMonthsLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_wages_month));
        enterprisePlateRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_car_licence));
        workInvoiceRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_car_money_work));
        femaleRadio = ((RadioButton) hasViews.findViewById(R.id.rb_woman));
        workUnitInput = ((EditText) hasViews.findViewById(R.id.et_input_company));
        studentCarText = ((TextView) hasViews.findViewById(R.id.tv_whether_the_name_have_car_stone));
        workSocialSecurityText = ((TextView) hasViews.findViewById(R.id.tv_social_security_work));
        workCreditInput = ((EditText) hasViews.findViewById(R.id.et_input_credit_car_money_work));
        carInvoiceInput = ((EditText) hasViews.findViewById(R.id.et_input_car_money));
        entrepreneurHousingText = ((TextView) hasViews.findViewById(R.id.tv_name_of_the_housing_type));
        carPlateInput = ((EditText) hasViews.findViewById(R.id.tv_car_licence));
        bankMonthsLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_wages_cm));
        studentCardRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_credit_car_money_stone));
        studentHousingPaymentsInput = ((EditText) hasViews.findViewById(R.id.et_input_moneys_stone));
        studentCarRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_car_type_stone));
        creditText = ((TextView) hasViews.findViewById(R.id.tv_your_credit_situation));
        cashWatersInput = ((EditText) hasViews.findViewById(R.id.et_wages_pee));
        workLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_go_to_work));
        educationText = ((TextView) hasViews.findViewById(R.id.tv_education));
        bankWagesLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_wages_waters));
        guarantorLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_work_loan));
        studentTagText = ((TextView) hasViews.findViewById(R.id.tv_student_card));
        studentCreditText = ((TextView) hasViews.findViewById(R.id.tv_your_credit_situation_stone));
        workPlateRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_car_licence_work));
        workHousingPaymentsInput = ((EditText) hasViews.findViewById(R.id.et_input_money_work));
        ageText = ((TextView) hasViews.findViewById(R.id.tv_choose_your_age));
        studentCreditPeeInput = ((EditText) hasViews.findViewById(R.id.et_input_credit_car_money_stone));
        studentLoanPeeInput = ((EditText) hasViews.findViewById(R.id.et_loan_money_stone));
        workCreditText = ((TextView) hasViews.findViewById(R.id.tv_your_credit_situation_work));
        freelanceSocialSecurityText = ((TextView) hasViews.findViewById(R.id.tv_social_security_stone));
        bottomFormLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_student_card));
        freelanceLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_rolling_stone));
        cashWagesLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_wages_pee));
        workHousingText = ((TextView) hasViews.findViewById(R.id.tv_name_of_the_housing_type_work));
        studentCardView = ((SimpleDraweeView) hasViews.findViewById(R.id.iv_student_card));
        studentCarModelInput = ((EditText) hasViews.findViewById(R.id.tv_car_type_stone));
        realNameInput = ((EditText) hasViews.findViewById(R.id.et_input_real_name));
        carOwnershipText = ((TextView) hasViews.findViewById(R.id.tv_whether_the_name_have_car));
        creditLoanRowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_loan_money));
        {
            // Views that need only a click handler and no field are looked up into a local
            // variable inside their own block, so the name view can be reused for each id.
            View view = hasViews.findViewById(R.id.ib_back);
            // Skipping a missing view avoids a NullPointerException when the content lacks this
            // id.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Every listener in this method forwards to the same parent handler,
                        // onViewClicked, passing the clicked view so that handler can tell which
                        // control fired.
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        // Fields bound above are reused here rather than looked up again; the null check covers
        // layouts where the id is absent.
        if (identityText!= null) {
            identityText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        if (oneKeyReleaseButton!= null) {
            oneKeyReleaseButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        if (avatarView!= null) {
            avatarView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        {
            // Id-only lookup: this profession-identity row has no field in the parent, so its view
            // is used here only to attach the shared click handler.
            View view = hasViews.findViewById(R.id.choose_profession_identity);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        if (ageText!= null) {
            ageText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.rl_house0_stone);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        if (businessRegistrationInput!= null) {
            businessRegistrationInput.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.rl_choose_business_license);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_house0);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_car0);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_car0_work);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_car0_stone);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_credit0);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_credit0_work);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_credit0_stone);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
                // Calling setOnClickListener again replaces the listener set just above on the
                // same view, since a View holds one click listener at a time.
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        // Rows and inputs that also have a parent field get the shared handler through that field,
        // so a change to the id lookup above also changes which view is clickable here.
        if (workCarRowLayout!= null) {
            workCarRowLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        if (studentCarRowLayout!= null) {
            studentCarRowLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        if (freelancePropertyRowLayout1!= null) {
            freelancePropertyRowLayout1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        if (workPlateRowLayout!= null) {
            workPlateRowLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.rl_choose_your_age);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        if (spareRowLayout!= null) {
            spareRowLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        if (hiddenRowLayout!= null) {
            hiddenRowLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        if (workPropertyRowLayout1!= null) {
            workPropertyRowLayout1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.rl_social_security_work);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_house0_work);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        if (studentPlateRowLayout!= null) {
            studentPlateRowLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.rl_education);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_accumulation_fund_work);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_accumulation_fund_stone);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_choose_year);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_social_security_stone);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectDataActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        // The student card image is clickable through the same shared handler as the text rows and
        // avatar.
        if (studentCardView!= null) {
            studentCardView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        // Runs last so the parent's setup code sees every field and listener in place; it runs
        // again on each later setContentView call.
        initViews();
    }

    /**
     * Reads the two launch extras into parent fields; called both from onCreate and from
     * setIntent.
     */
    private void injectExtras_() {
        // getExtras can return null when the Intent carries no extras, hence the outer null check.
        final Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Each key is tested with containsKey so a missing extra leaves the field's current
            // value unchanged instead of resetting it to false or 0.
            if (extras_.containsKey("isFromStage")) {
                this.fromStage = extras_.getBoolean("isFromStage");
            }
            // The integer extra stored under "msid" becomes stageId; with "isFromStage" absent or
            // false, stageId is still read if present.
            if (extras_.containsKey("msid")) {
                this.stageId = extras_.getInt("msid");
            }
        }
    }

    /**
     * Replacing the activity's Intent re-reads the extras, so fromStage and stageId follow the new
     * Intent; keys absent from it leave the earlier values in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Dispatches results of activities started from this screen by request code: 7 goes to
     * onPickPhotoResult, 8 to onTakePhotoResult, 9 to onCropResult, each receiving the result code
     * and returned Intent unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass is called first for every request code, including those not handled here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 7:
                onPickPhotoResult(resultCode, data);
                break;
            case 8:
                onTakePhotoResult(resultCode, data);
                break;
            case 9:
                onCropResult(resultCode, data);
                break;
            // Other request codes fall through with no handler beyond the superclass call.
            default:
                break;
        }
    }

    /**
     * Fluent builder for an Intent that targets PerfectDataActivity_; it inherits the intent,
     * context and lastOptions fields from ActivityIntentBuilder and adds only the fragment-aware
     * start logic.
     */
    public static class PerfectDataActivityIntentBuilder
            extends ActivityIntentBuilder<PerfectDataActivityIntentBuilder> {

        /**
         * Platform fragment used to start the activity when no support fragment is set, so the
         * result goes back to that fragment.
         */
        private Fragment fragment;
        /**
         * Support-library fragment; when set it takes precedence over every other launch path in
         * startForResult.
         */
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Passing PerfectDataActivity_.class makes the built Intent start this class, whose
         * onCreate injects the extras read by the parent.
         */
        public PerfectDataActivityIntentBuilder(Context context) {
            super(context, PerfectDataActivity_.class);
        }

        /**
         * Chooses the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context; a context that is not an Activity can only call startActivity, so
         * requestCode is dropped there and no result comes back.
         */
        @Override
        public void startForResult(int requestCode) {
            // Starting through the support fragment routes the result to that fragment's
            // onActivityResult; lastOptions is not passed on this path.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The startActivityForResult overload that accepts an options Bundle exists
                    // only from Jelly Bean on, so older platforms use the overload without
                    // lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // An Activity context can receive a result, so the request code is kept on
                    // this path.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat passes lastOptions along and handles platform versions,
                        // so no explicit version check is needed on this path.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // startActivity with an options Bundle also dates from Jelly Bean; below
                        // it the options are dropped and only the Intent is sent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }
    }

}
