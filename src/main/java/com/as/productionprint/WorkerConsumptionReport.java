/*
 * Prints a worker consumption statement. Outgoing quantities from the print message are totalled
 * per reference, and the incoming entries cached under WA_INPUT are priced, matched to those
 * totals, grouped and given a running balance. setPrintMessage must be called before print, which
 * reads the message's lines and row setting. The grouped entries are sorted by date and handed,
 * with this instance, to WorkerConsumptionDataSource, which reads the package-private formatter
 * and printMessage while the report fills.
 */
package com.as.productionprint;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataCache;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.messages.AccountEntry;
import com.as.common.messages.JobMessage;
import com.as.common.utils.DecimalUtils;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;
import java.util.function.Function;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

public final class WorkerConsumptionReport
{

	/**
	 * Supplies the outgoing lines and the row setting that decides how finely items are told
	 * apart, both in the grouping key here and in the data source's item column.
	 */
	JobMessage printMessage;

	final DisplayFormatter formatter;


	private final AppContext context = AppContext.getInstance();

	public WorkerConsumptionReport()
	{
		formatter = context.getFormatter();

	}

	public final void setPrintMessage(final JobMessage printMessage)
	{
		this.printMessage = printMessage;
	}

	/**
	 * The consumption key is only the reference id followed by #, so all outgoing and incoming
	 * entries with the same reference id share one total.
	 */
	private static String buildKey(final AccountEntry record)
	{
		final StringBuilder builder = new StringBuilder();
		builder.append(record.getReferenceId()).append("#");


		return builder.toString();
	}

	public final void print()
	{
		try
		{
			AccountEntry record;
			final HashMap<String,BigDecimal> consumptions = new HashMap<>();
			final Vector OutOrders = printMessage.getLines();

			for (final Object object : OutOrders)
			{
				record = (AccountEntry) object;
				// merge adds each outgoing quantity into its reference's total: out quantities of
				// 3 and 4 under reference 9 give 7 under key 9#.
				consumptions.merge(buildKey(record), record.getOutQty(), BigDecimal::add);
			}

			// get ins.
			final Vector InOrders = DataCache.getInstance().get("WA_INPUT");
			// The cache entry is removed as soon as it is read, so each stored set of inputs
			// serves a single print.
			DataCache.getInstance().remove("WA_INPUT");
			// group the input records by their key and rate
			final HashMap<String,AccountEntry> acc = new HashMap<>();
			BigDecimal rate;
			BigDecimal consumqty;
			BigDecimal payQty;
			BigDecimal amount;
			BigDecimal rateQty;
			BigDecimal consumed;

			int j;
			for (j = 0; j < InOrders.size(); j++)
			{
				record = (AccountEntry) InOrders.get(j);
				// Rate, rate quantity and pay quantity come from the entry's extra map, defaulting
				// to zero when absent, and each is rounded through AdcNumberFormatter.
				rate = DecimalUtils.toDecimal(record.getExtra().getOrDefault("job_rate", BigDecimal.ZERO));
				rate = AdcNumberFormatter.getDefault().setAmount(rate);
				rateQty = DecimalUtils.toDecimal(record.getExtra().getOrDefault("rate_qty", BigDecimal.ZERO));

				rateQty = AdcNumberFormatter.getDefault().setAmount(rateQty);
				payQty = DecimalUtils.toDecimal(record.getExtra().getOrDefault("pay_qty", BigDecimal.ZERO));

				payQty = AdcNumberFormatter.getDefault().setAmount(payQty);
				consumqty = record.getInQty();

				consumqty = AdcNumberFormatter.getDefault().setAmount(consumqty);

				// Each input takes the full outgoing total recorded for its reference id.
				consumed = consumptions.getOrDefault(buildKey(record), BigDecimal.ZERO);
				// The amount is pay quantity times rate divided by rate quantity: a pay quantity
				// of 10 at a rate of 50 per 5 gives 100.
				amount = DecimalUtils.calculate(payQty, new Object[] { "*", rate, "/", rateQty });
				amount = AdcNumberFormatter.getDefault().setAmount(amount);

				record.getLocalData().put("consumed", consumed);
				// The rate is stored as text such as 50/5; it prints in the rate column and also
				// becomes the last part of the grouping key.
				record.getLocalData().put("rate", rate + "/" + rateQty);
				record.getLocalData().put("payQty", payQty);
				record.getLocalData().put("amount", amount);

				final StringBuilder builder = new StringBuilder();
				int rows = printMessage.getRows();

				// The grouping key joins, with # between parts, the date, the item parts chosen by
				// the row setting, the batch prefix, suffix and number, the challan, the serial
				// and the unit value. Entries that agree on all of these and on the rate text fall
				// into one group.
				builder.append(record == null ? "" :
				record.getDate()
				+ switch (rows)
				{
					case 1 ->{
						yield "#" + record.getItemId();
							}case 2 ->{
								yield "#" + record.getItemId() + "#" + record.getSubItemId();
									}
									default ->{
										yield "#" + record.getItemId() + "#" + record.getSubItemId() + "#"
										+ record.getVariantId();
										}
										}
										+ "#" + record.getBatchPrefix()
										+ "#" + record.getBatchSuffix()
										+ "#" + record.getBatchNo()
										+ "#" + record.getChallanNo()
										+ "#" + record.getBatchSerial()
										+ "#" + DecimalUtils.toDecimal(record.getUnitValue()) + "#");

				// rate
				builder.append(record.getLocalData().getOrDefault("rate", ""));

				if (acc.get(builder.toString()) == null)// doesnt exist
				{
					// The first entry of a group is stored as a DisplayFormatter copy; later
					// entries add their in quantity, consumed total, pay quantity and amount into
					// that stored entry.
					acc.put(builder.toString(), (AccountEntry) DisplayFormatter.copyOf(record));

				}
				else
				{

					AccountEntry temp = acc.get(builder.toString());
					BigDecimal difference = DecimalUtils.sum(new Object[]
					{ temp.getInQty(), consumqty });
					difference = AdcNumberFormatter.getDefault().setAmount(difference);
					temp.setInQty(difference);


					difference = DecimalUtils.sum(new Object[]
							{ temp.getLocalData().get("consumed"), consumed });
					temp.getLocalData().put("consumed", difference);

					difference = DecimalUtils.sum(new Object[]
							{ temp.getLocalData().get("payQty"), payQty });
					temp.getLocalData().put("payQty", difference);

					difference = DecimalUtils.sum(new Object[]
							{ temp.getLocalData().get("amount"), amount });
					temp.getLocalData().put("amount", difference);

					acc.put(builder.toString(), temp);
				}

			}

			final Vector<AccountEntry> data = new Vector<>(acc.values());
			// Groups are sorted by date before balancing, because each balance carries the
			// previous one forward.
			formatter.sortBy(data, new Function[]
			{ (Function<AccountEntry, Object>) AccountEntry::getDate });
			// balancing
			BigDecimal balance = BigDecimal.ZERO;
			for (final AccountEntry input : data)
			{
				// The running balance adds the in quantity and subtracts the consumed total: in
				// 100 with 30 consumed gives 70, then in 50 with 80 consumed gives 40.
				balance = DecimalUtils.calculate(balance, new Object[]
				{ "+", input.getInQty(), "-", input.getLocalData().get("consumed") });
				input.getLocalData().put("balance", balance);

			}
			final WorkerConsumptionDataSource workerAccConsDataSource = new WorkerConsumptionDataSource(this, data);
			JasperReport report = new ReportLoader().load(getClass().getResourceAsStream("/com/as/productionprint/objects/WorkerAccConsumption.rep"));
			String title = null;
			final HashMap<String, Object> parameterMap = new HashMap<>();
			parameterMap.put("CompAddress", context.getCompany().getAddress());
			parameterMap.put("CompName", context.getCompany().getName());
			parameterMap.put("Seprator", context.getSettings().getSeparator());
			parameterMap.put("title", com.as.common.utils.StringUtils.toSafeString(title));

			final JasperPrint JasrPrint = JasperFillManager.fillReport(report, parameterMap, workerAccConsDataSource);
			String windowTitle = null;
			if (JasrPrint == null)
			{
				Dialogs.showMessage(null, "No Print to Show.");
			}
			else
			{
				final ReportViewer viewer = new ReportViewer(JasrPrint);
				viewer.setTitle(com.as.common.utils.StringUtils.toSafeString(windowTitle));
				viewer.setVisible(true);
			}
		}
		catch (final Exception e)
		{
			// Any failure prints the stack trace and is reported to the user in a message.
			e.printStackTrace();
			Dialogs.showMessage(null, "Unable to print: " + e.getMessage());
		}
	}

}
