/*
 * Concrete launch target for the approval screen; all behavior is inherited from
 * BaseApproveActivity.
 */
package com.miroria.wearkid.ui.useragreement;

public class UserAgreementApproveActivity extends BaseApproveActivity {}
