/*
 * Holds one input-to-output line. It has a group name and an expense record; the output by name,
 * type, style, item id and quantity, with its job rate; the input by the same set of values; and
 * where the input comes from: shelf id, code and name, batch, and transaction type. Every field
 * has a setter, and all but groupName also have a getter.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/** One input of an input-output relation: the input item taken from a shelf and batch, and the output made of it. */
public class RelationEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private String groupName;
    private com.as.common.messages.ExpenseRecord expense;
    private String outputName;
    private long outputTypeId;
    private long outputStyleId;
    /**
     * Quantities and the job rate are BigDecimal and start null. Nothing here derives the output
     * quantity from the input quantity, or any amount from the job rate.
     */
    private BigDecimal outputQuantity;
    private BigDecimal jobRate;
    private long outputItemId;
    private String inputName;
    private long inputTypeId;
    private long inputStyleId;
    private BigDecimal inputQuantity;
    private long inputItemId;
    /**
     * The shelf id is numeric, while shelfCode and shelfName are separate strings. Setting the id
     * does not fill in the code or name, so all three have to be set together to describe the same
     * shelf.
     */
    private long shelfId;
    private String transType;
    private String batch;
    private String shelfCode;
    private String shelfName;

    /**
     * groupName can be set but has no getter in this class, so its value travels with the object
     * when it is serialized but is not read back here.
     */
    public final void setGroupName(String groupName) { this.groupName = groupName; }
    public final com.as.common.messages.ExpenseRecord getExpense() { return expense; }
    public final void setExpense(com.as.common.messages.ExpenseRecord expense) { this.expense = expense; }
    public final String getOutputName() { return outputName; }
    public final void setOutputName(String outputName) { this.outputName = outputName; }
    public final long getOutputTypeId() { return outputTypeId; }
    public final void setOutputTypeId(long outputTypeId) { this.outputTypeId = outputTypeId; }
    public final long getOutputStyleId() { return outputStyleId; }
    public final void setOutputStyleId(long outputStyleId) { this.outputStyleId = outputStyleId; }
    public final BigDecimal getOutputQuantity() { return outputQuantity; }
    public final void setOutputQuantity(BigDecimal outputQuantity) { this.outputQuantity = outputQuantity; }
    public final BigDecimal getJobRate() { return jobRate; }
    public final void setJobRate(BigDecimal jobRate) { this.jobRate = jobRate; }
    public final long getOutputItemId() { return outputItemId; }
    public final void setOutputItemId(long outputItemId) { this.outputItemId = outputItemId; }
    public final String getInputName() { return inputName; }
    public final void setInputName(String inputName) { this.inputName = inputName; }
    public final long getInputTypeId() { return inputTypeId; }
    public final void setInputTypeId(long inputTypeId) { this.inputTypeId = inputTypeId; }
    public final long getInputStyleId() { return inputStyleId; }
    public final void setInputStyleId(long inputStyleId) { this.inputStyleId = inputStyleId; }
    public final BigDecimal getInputQuantity() { return inputQuantity; }
    public final void setInputQuantity(BigDecimal inputQuantity) { this.inputQuantity = inputQuantity; }
    public final long getInputItemId() { return inputItemId; }
    public final void setInputItemId(long inputItemId) { this.inputItemId = inputItemId; }
    public final long getShelfId() { return shelfId; }
    public final void setShelfId(long shelfId) { this.shelfId = shelfId; }
    public final String getTransType() { return transType; }
    public final void setTransType(String transType) { this.transType = transType; }
    public final String getBatch() { return batch; }
    public final void setBatch(String batch) { this.batch = batch; }
    public final String getShelfCode() { return shelfCode; }
    public final void setShelfCode(String shelfCode) { this.shelfCode = shelfCode; }
    public final String getShelfName() { return shelfName; }
    public final void setShelfName(String shelfName) { this.shelfName = shelfName; }
}
