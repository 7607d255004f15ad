package cn.dorvetia.wawoapp.invo.order;

/**
 * 操作按钮 (OrderInfoVo.orderManageOper). No code reads a constant of it, so none is declared.
 */
public enum OperationEnum {
}
