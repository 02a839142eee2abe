/*
 * Feeds the rows prepared by WorkerConsumptionReport to JasperReports one at a time, answering
 * field requests from the current AccountEntry. next advances an iterator over the row vector, and
 * getFieldValue reads the row it left in currentRow, so next must succeed before any field is
 * read. Values computed by the report sit in the row's local data; other values are formatted
 * through the report's formatter and printMessage fields.
 */
package com.as.productionprint;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.messages.AccountEntry;
import com.as.common.utils.DecimalUtils;
import com.as.common.utils.StringUtils;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

public final class WorkerConsumptionDataSource implements JRDataSource
{

	private WorkerConsumptionReport workerAccountReport;

	private AccountEntry currentRow;
	/**
	 * Walks the vector passed to the constructor once; the data source has no way to rewind.
	 */
	private final Iterator<AccountEntry> rowIterator;

	public WorkerConsumptionDataSource(final WorkerConsumptionReport workeraccreport, final Vector workerAccountReportLines)
	{
		workerAccountReport = workeraccreport;
		rowIterator = workerAccountReportLines.listIterator();
	}

	@Override
	public Object getFieldValue(final JRField jrField) {
		// Field names are trimmed before matching, and any unlisted name returns an empty string
		// rather than failing.
		String fieldName = jrField.getName().trim();

		return switch (fieldName) {
			case "ch_no" -> StringUtils.toSafeString(currentRow.getChallanNo());
			case "in_qty" -> currentRow.getInQty();
			// The out quantity prints as an absolute value, so a stored -5 shows as 5.
			case "out_qty" -> currentRow.getOutQty().abs();
			case "payQty" -> currentRow.getLocalData().get("payQty");
			case "rate" -> currentRow.getLocalData().get("rate");
			case "amount" -> currentRow.getLocalData().get("amount");

			case "date" -> workerAccountReport.formatter.formatDate(currentRow.getDate());
			case "batch" -> workerAccountReport.formatter.formatBatch(currentRow.getBatchPrefix(),
					currentRow.getBatchNo(),
					currentRow.getBatchSerial(),
					currentRow.getBatchSuffix());

			case "item" -> {
				// The print message's row setting picks how much of the item is named. 1 gives the
				// item only, 2 adds the sub-item, and any other value, including 0 when no message
				// is set, adds the variant as well.
				int rows = workerAccountReport.printMessage == null ? 0
					: workerAccountReport.printMessage.getRows();
				yield switch (rows) {
						default -> workerAccountReport.formatter.getItemName(currentRow.getItemId(),
								currentRow.getSubItemId(),
								currentRow.getVariantId());
						case 1 -> workerAccountReport.formatter.getItemName(currentRow.getItemId(), 0L, 0L);
						case 2 -> workerAccountReport.formatter.getItemName(currentRow.getItemId(),
								currentRow.getSubItemId(),
								0L);
					};
			}

			case "consumed" -> {
				BigDecimal bd = DecimalUtils.toDecimal(currentRow.getLocalData().get("consumed"));
				// The consumed total is rounded through AdcNumberFormatter and returned as a
				// number, not as formatted text.
				bd = AdcNumberFormatter.getDefault().setAmount(bd);
				yield bd;
			}

			// A row with no balance entry prints a formatted zero.
			case "balance" -> workerAccountReport.formatter.formatAmount(
					currentRow.getLocalData().getOrDefault("balance",
							BigDecimal.ZERO).toString());

			default -> "";
		};
	}

	@Override
	public boolean next() {
		if (rowIterator.hasNext()) {
			currentRow = rowIterator.next();

			return true;
		} else {
			return false;
		}
	}


}
