/*
 * Formats the lines of a JobMessage as work-order rows and shows them through one of two
 * JasperReports layouts. A msg_key of SODetails or Consumption selects a column layout, sorted by
 * item key, type and style, with short heading and line texts. Any other key selects a detail
 * layout sorted with WorkOrderComparator, whose rows carry order and balance quantities and a
 * quantity-at-rate amount. The rows are the message's own WorkOrderLine objects: their text fields
 * are set in place before the rows go to WorkOrderDataSource. The report title is chosen
 * separately, from the report type.
 */
package com.as.productionprint;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.WorkOrderLine;
import com.as.common.messages.JobMessage;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;
import java.util.function.Function;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

/**
 * print work order details.
 *
 */
public final class WorkOrderDetailsPrint
{

	/**
	 * The message whose lines are both read and modified: text fields are set on each line, and in
	 * the detail layout its line vector is sorted in place.
	 */
	private JobMessage jobMessage;

	private final AppContext context = AppContext.getInstance();


	/**
	 * Set on each printWorkOrderDetails call before use and passed as the RTitle parameter.
	 */
	private String reportTitle = "";


	/**
	 * @param obj
	 *        job/lot object
	 */

	public WorkOrderDetailsPrint(final JobMessage obj)
	{
		jobMessage = obj;

	}

	/**
	 * print work order details.
	 */
	public final void printWorkOrderDetails()
	{

		if (jobMessage.getLines().size() > 0)
		{
			// A report type of Consumption gets a fixed title; any other type gets a from-to date
			// range taken from the message.
			if (jobMessage.getReportType().trim().equals("Consumption"))
			{
				reportTitle = "Column Wise Consumption details :";
			}
			else
			{
				reportTitle = new StringBuilder().append("Order processing details from : ").append(context.getFormatter().formatDate(jobMessage.getFromDate())).append(" to ")
						.append(context.getFormatter().formatDate(jobMessage.getToDate()))
						.toString();
			}

			final Vector rows = new Vector();
			String itemName = "";

			// The same msg_key test picks the report file below, and SODetails alone picks the
			// quantity label, so these checks must stay in step.
			if (jobMessage.getMsg_key() != null && (jobMessage.getMsg_key().trim().equals("SODetails")
			|| jobMessage.getMsg_key().trim().equals("Consumption")))
			{
				WorkOrderLine sOWorks = null;

				for (int k = 0; k < jobMessage.getLines().size(); k++)
				{
					sOWorks = (WorkOrderLine) jobMessage.getLines().elementAt(k);
					// The heading shows the order number and, when the customer id is positive,
					// the customer's ledger display name in brackets.
					sOWorks.setHeading(new StringBuilder().append(" { No :  ").append(sOWorks.getOrderNo()).append(" } ")
							.append((sOWorks.getCustomerId() > 0
							? new StringBuilder().append("[ ").append(context.getLedger(sOWorks.getCustomerId()).getDisplayName()).append(" ]").toString()
							: ""))
							.toString());

					sOWorks.setItemText((sOWorks.getItemId() > 0) ? context.getFormatter().getItemName(sOWorks.getItemId(), 0, 0)
					: "");

					// The line text joins the description, the detail when present, and the
					// worker's display name when the worker id is positive.
					sOWorks.setLineText(sOWorks.getDescription() + " " + ((sOWorks.getDetail() != null) ? sOWorks.getDetail()
							: "") + ((sOWorks.getWorkerId() > 0)
									? new StringBuilder().append("[ ").append(context.getLedger(sOWorks.getWorkerId()).getDisplayName()).append(" ]").toString()
									: ""));

					rows.add(sOWorks);
				}

					// Only rows is sorted here; the message's line vector keeps its original
					// order.
					context.getFormatter().sortBy(rows, new Function[] {(Function<WorkOrderLine, Object>) WorkOrderLine::getItemKey,
					(Function<WorkOrderLine, Object>) line -> DisplayFormatter.typeName(line.getSubItemId(), false),
					(Function<WorkOrderLine, Object>) line -> DisplayFormatter.styleName(line.getVariantId(), false) });

			}
			else
			{
				// Sorting the message's vector in place makes rows follow the comparator order and
				// sets the order the repeated-item check below compares in.
				Collections.sort(jobMessage.getLines(), new WorkOrderComparator(this, true));
				WorkOrderLine sOWorks;
				for (int l = 0; l < jobMessage.getLines().size(); l++)
				{
					sOWorks = (WorkOrderLine) jobMessage.getLines().elementAt(l);

					sOWorks.setHeading(new StringBuilder().append(context.getFormatter().formatDate(sOWorks.getOrderDate())).append(" {  Order no- ").append(sOWorks.getOrderNo()).append(" } ").append((sOWorks.getReference() != null
							? new StringBuilder().append("[ ").append(sOWorks.getReference().trim()).append(" ]").toString()
							: ""))
							.append((sOWorks.getPartyId() > 0
									? new StringBuilder().append("[ ").append(context.getLedger(sOWorks.getPartyId()).getDisplayName()).append(" ]").toString()
									: ""))
							.toString());
					// setScale(3, 3) uses BigDecimal rounding mode 3, ROUND_FLOOR, which rounds
					// toward negative infinity: 12.34567 shows as 12.345 and -1.2345 as -1.235.
					sOWorks.setItemText(new StringBuilder().append(sOWorks.getItemId() > 0 ? context.getFormatter().getItemName(sOWorks.getItemId(), sOWorks.getSubItemId(), sOWorks.getVariantId())
							: "")
							.append(" O/Qty ( ").append(sOWorks.getOrderQty().setScale(3, 3)).append(" )")
							.append("  B/Qty ( ").append(sOWorks.getBalanceQty().setScale(3, 3)).append(" )")
							.append(" ").append((sOWorks.getNote() == null ? ""
									: sOWorks.getNote().trim())).toString());

					// The amount text reads description, item description, then [ qty @ rate = qty
					// times rate ]: a quantity of 4 at rate 2.5 gives an amount of 10 before
					// AdcNumberFormatter formats it.
					final StringBuilder builder = new StringBuilder().append(sOWorks.getDescription() != null
							? sOWorks.getDescription()
							: "").append(" ");
					builder.append(context.getFormatter().getItemDescription(sOWorks.getItemId(), sOWorks.getSubItemId(), sOWorks.getVariantId(), true, true)).append(" ")
							.append("[ ").append(context.getFormatter().formatQty(3, sOWorks.getQty())).append(" @ ").
							append(AdcNumberFormatter.getDefault().setAmount(sOWorks.getRate())).append(" = ")
							.append(AdcNumberFormatter.getDefault().setAmount(sOWorks.getQty().multiply(sOWorks.getRate()))).append(" ]");

					sOWorks.setAmountText(builder.toString().trim());


					// repeated item: quantities are shown only on its first line
					if (itemName.equals(sOWorks.getItemKey()))
					{
						sOWorks.setGroupQty(BigDecimal.ZERO);
						sOWorks.setGroupBalance(BigDecimal.ZERO);

					}
					rows.add(sOWorks);
					// itemName holds the previous row's item key, which the repeated-item check
					// compares against.
					itemName = sOWorks.getItemKey();
				}
			}

			try
			{

				final WorkOrderDataSource provider = new WorkOrderDataSource(rows);
				JasperReport report;
				if (jobMessage.getMsg_key() != null && (jobMessage.getMsg_key().trim().equals("SODetails")
				|| jobMessage.getMsg_key().trim().equals("Consumption")))
				{
					report = new ReportLoader().load(getClass().getResourceAsStream("/com/as/productionprint/objects/WorkOrde_column_Det.rep"));
				}
				else
				{
					report = new ReportLoader().load(getClass().getResourceAsStream("/com/as/productionprint/objects/WorkOrderDetails.rep"));
				}
				final HashMap<String, Object> parameterMap = new HashMap<>();
				parameterMap.put("CompName", context.getCompanyName());
				parameterMap.put("CompAddress", context.getCompanyAddress());
				parameterMap.put("Seprator", context.getSettings().getSeparator());

				parameterMap.put("RTitle", reportTitle);
				if (jobMessage.getMsg_key() != null && (jobMessage.getMsg_key().trim().equals("SODetails")))
				{
					// Only SODetails labels the quantity O.Qty; Consumption and the detail layout
					// use P.Qty.
					parameterMap.put("Qlabel", "O.Qty");
				}
				else
				{
					parameterMap.put("Qlabel", "P.Qty");
				}


				final JasperPrint print = JasperFillManager.fillReport(report, parameterMap, provider);
				// Shown whether or not preview is enabled, as the other production prints are.
				final ReportViewer viewer = new ReportViewer(print);
				viewer.setTitle("Work Order Detail");
				viewer.setVisible(true);
			}
			catch (final JRException e)
			{
				// Only a JRException from loading or filling the report is caught and shown in a
				// dialog.
				e.printStackTrace();
				Dialogs.showMessage(null, e.getMessage());
			}

		}
		else
		{
			// With no lines, no report is built and only a message appears.
			Dialogs.showMessage(context.getMainFrame(), "There is no data to show.");
		}
	}



}
