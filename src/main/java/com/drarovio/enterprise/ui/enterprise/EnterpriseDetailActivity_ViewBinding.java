/*
 * Looks up each view of the enterprise detail screen by resource id and stores it in the matching
 * field of the target activity, then clears the same fields again on unbind. The one-argument
 * constructor searches the window's decor view, so the activity's layout must already be set when
 * it runs. Each lookup throws, naming the field, if the id is absent or the view has a different
 * type. Unbinding works once: the target reference is nulled first, so a second call throws.
 */
package com.drarovio.enterprise.ui.enterprise;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachEditView;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

/**
 * The target field is both the activity being filled and the marker that bindings are still live;
 * it is null only after unbind.
 */
public class EnterpriseDetailActivity_ViewBinding implements Unbinder {
  private EnterpriseDetailActivity target;

  public EnterpriseDetailActivity_ViewBinding(EnterpriseDetailActivity target) {
    // Searches the whole window, so this must run after the content view is set or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns all fields in one pass, top to bottom; if one lookup throws, the fields assigned
   * before it keep their views and the later ones stay unset.
   */
  public EnterpriseDetailActivity_ViewBinding(EnterpriseDetailActivity target, View source) {
    this.target = target;

    // The quoted text only feeds the exception message; the lookup fails if R.id.btn_back is
    // missing or is not an ImageButton.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    // The form rows from here on must be FormTextView instances (or subclasses) in the layout,
    // otherwise the typed lookup throws.
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseName'", FormTextView.class);
    target.socialCreditCode = Utils.findRequiredViewAsType(source, R.id.social_credit_code, "field 'socialCreditCode'", FormTextView.class);
    target.corporation = Utils.findRequiredViewAsType(source, R.id.corporation, "field 'corporation'", FormTextView.class);
    target.corporationPhone = Utils.findRequiredViewAsType(source, R.id.corporation_phone, "field 'corporationPhone'", FormTextView.class);
    target.chargePerson = Utils.findRequiredViewAsType(source, R.id.charge_person, "field 'chargePerson'", FormTextView.class);
    target.chargePersonPhone = Utils.findRequiredViewAsType(source, R.id.charge_person_phone, "field 'chargePersonPhone'", FormTextView.class);
    target.enterprisemanager = Utils.findRequiredViewAsType(source, R.id.enterprisemanager, "field 'enterprisemanager'", FormTextView.class);
    target.qualitydirector = Utils.findRequiredViewAsType(source, R.id.qualitydirector, "field 'qualitydirector'", FormTextView.class);
    target.bussinessAddress = Utils.findRequiredViewAsType(source, R.id.bussiness_address, "field 'bussinessAddress'", FormTextView.class);
    target.enterpriseType = Utils.findRequiredViewAsType(source, R.id.enterprise_type, "field 'enterpriseType'", FormTextView.class);
    target.enterpriseMainkind = Utils.findRequiredViewAsType(source, R.id.enterprise_mainkind, "field 'enterpriseMainkind'", FormTextView.class);
    target.btnEditFormat = Utils.findRequiredViewAsType(source, R.id.btn_edit_format, "field 'btnEditFormat'", Button.class);
    // Bound as a LinearLayout container, separate from the FormTextView inside it that follows.
    target.enterpriseDealingLayout = Utils.findRequiredViewAsType(source, R.id.enterprise_dealing_layout, "field 'enterpriseDealingLayout'", LinearLayout.class);
    target.enterpriseDealing = Utils.findRequiredViewAsType(source, R.id.enterprise_dealing, "field 'enterpriseDealing'", FormTextView.class);
    target.btnEditDealing = Utils.findRequiredViewAsType(source, R.id.btn_edit_dealing, "field 'btnEditDealing'", Button.class);
    target.licenseNo = Utils.findRequiredViewAsType(source, R.id.license_no, "field 'licenseNo'", FormTextView.class);
    target.subBureauName = Utils.findRequiredViewAsType(source, R.id.sub_bureau_name, "field 'subBureauName'", FormTextView.class);
    target.issueDate = Utils.findRequiredViewAsType(source, R.id.issue_date, "field 'issueDate'", FormTextView.class);
    target.expireDate = Utils.findRequiredViewAsType(source, R.id.expire_date, "field 'expireDate'", FormTextView.class);
    target.manageItems = Utils.findRequiredViewAsType(source, R.id.manage_items, "field 'manageItems'", FormTextView.class);
    target.quantizationRiskLevel = Utils.findRequiredViewAsType(source, R.id.quantization_risk_level, "field 'quantizationRiskLevel'", FormTextView.class);
    target.btnPhotoMode = Utils.findRequiredViewAsType(source, R.id.btn_photo_mode, "field 'btnPhotoMode'", Button.class);
    // The attachment editors and image strips must be the app's AttachEditView and MultiImageView
    // classes; a plain view with the same id fails the type check.
    target.licenseAttachView = Utils.findRequiredViewAsType(source, R.id.license_attachEditView, "field 'licenseAttachView'", AttachEditView.class);
    target.paperImgs = Utils.findRequiredViewAsType(source, R.id.paper_imgs, "field 'paperImgs'", MultiImageView.class);
    target.otherAttachView = Utils.findRequiredViewAsType(source, R.id.other_attachEditView, "field 'otherAttachView'", AttachEditView.class);
    target.otherImgs = Utils.findRequiredViewAsType(source, R.id.other_imgs, "field 'otherImgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the view fields can still be cleared
    // through it below.
    EnterpriseDetailActivity target = this.target;
    // Makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be released even if the activity object
    // lives on; any use of these fields after this point sees null.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.enterpriseName = null;
    target.socialCreditCode = null;
    target.corporation = null;
    target.corporationPhone = null;
    target.chargePerson = null;
    target.chargePersonPhone = null;
    target.enterprisemanager = null;
    target.qualitydirector = null;
    target.bussinessAddress = null;
    target.enterpriseType = null;
    target.enterpriseMainkind = null;
    target.btnEditFormat = null;
    target.enterpriseDealingLayout = null;
    target.enterpriseDealing = null;
    target.btnEditDealing = null;
    target.licenseNo = null;
    target.subBureauName = null;
    target.issueDate = null;
    target.expireDate = null;
    target.manageItems = null;
    target.quantizationRiskLevel = null;
    target.btnPhotoMode = null;
    target.licenseAttachView = null;
    target.paperImgs = null;
    target.otherAttachView = null;
    target.otherImgs = null;
  }
}
