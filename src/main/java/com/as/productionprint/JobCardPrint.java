/*
 * Builds the rows for a job card or lot-wise detail report and shows the filled JasperReports
 * output in a ReportViewer. print picks a path by message type. A JobMessage has its lines matched
 * to the process's lots, a ProcessInfo yields one row per lot, and a LotMessage goes to the
 * lot-wise detail report. Rows are held in printLines and the last job card in jobCard, and both
 * fields persist across calls, so printProcess and printLotWiseDetail read whatever the latest
 * print call left there. Loading and filling the report come last, once the rows are complete.
 */
package com.as.productionprint;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.DataCache;
import com.as.common.BaseMessage;
import com.as.common.LotLine;
import com.as.common.OperationCost;
import com.as.common.ProcessLot;
import com.as.common.messages.JobMessage;
import com.as.common.messages.LotMessage;
import com.as.common.messages.ProcessInfo;
import com.as.common.utils.DecimalUtils;
import com.as.common.utils.DataUtils;
import com.as.common.utils.ResourceUtils;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;
import java.util.function.Consumer;
import java.util.function.Function;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

/**
 * print job cards and lot wise detail reports.
 *
 */
public final class JobCardPrint
{

	/**
	 * context and formatter are package-private, and this instance is handed to JobCardDataSource,
	 * which can read them while the report fills.
	 */
	AppContext context = null;

	DisplayFormatter formatter;

	private ProcessInfo processInfo;

	/**
	 * Set only when a JobMessage is printed and never cleared, so a later ProcessInfo print on the
	 * same instance still fills the job-card parameters from it.
	 */
	private JobMessage jobCard;

	/**
	 * Reused vector of report rows; each print path clears or replaces it before filling it again.
	 */
	private Vector printLines;


	public JobCardPrint()
	{
		context = AppContext.getInstance();
		formatter = context.getFormatter();

	}


	public final void print(final BaseMessage evt)
	{
		if (evt instanceof JobMessage)
		{
			final JobMessage jobMessage = (JobMessage) evt;
			// Kept so printProcess can read the header fields and the LOT_QTY value stored below.
			jobCard = jobMessage;
			if (printLines == null)
			{
				printLines = new Vector();
			}
			else
			{
				printLines.clear();
			}

			// processInfo is looked up by the job card's process id; printProcess later reads its
			// process name.
			processInfo = context.getProcessInfo(jobCard.getProcessId());

			final Vector alLots = processInfo.getLots();

			BigDecimal bdLotQty = BigDecimal.ZERO;
			// decreaseLot is the message's own line vector, not a copy. Matched lines are removed
			// from it in place, so after the loop it holds only lines left unclaimed by any
			// printed lot.
			final Vector decreaseLot = jobMessage.getLines();
			for (Object ael : alLots)
			{

				final ProcessLot lot = (ProcessLot) ael;

				// lots flagged EXC_PRINTING are skipped
				if (DataUtils.isTrueValue(lot.getExtra().get("EXC_PRINTING")))
				{
					// remove this lot's matching lines from the print lines.
					for (int i = 0; i < decreaseLot.size(); i++)
					{
						final LotLine decrease = (LotLine) decreaseLot.elementAt(i);

						// For an excluded lot, only lines whose balance quantity
						// DisplayFormatter.compare ranks equal to null are dropped; its other
						// lines stay and are appended at the end with the unmatched ones.
						if (decrease.getLotId() == lot.getLotId() && DisplayFormatter.compare(decrease.getBalanceQty(), null) == 0)
						{
							decreaseLot.remove(i);
							// Stepping i back after a removal keeps the loop from skipping the
							// element that shifted into slot i.
							i--;
						}
					}
					continue;
				}
				final Vector localLots = new Vector();

				if (DisplayFormatter.hasData(new Vector[]
				{ decreaseLot }))
				{
					for (int i = 0; i < decreaseLot.size(); i++)
					{
						final LotLine decrease = (LotLine) decreaseLot.elementAt(i);
						// Each line for this lot moves from decreaseLot into localLots and takes
						// the lot's name. Its quantity counts toward the lot quantity only when
						// context.isQuantityProcess accepts the lot id.
						if (decrease.getLotId() == lot.getLotId())
						{
							// only lots counted by the client add to the lot quantity
							if (context.isQuantityProcess(lot.getLotId()))
							bdLotQty = DecimalUtils.sum(new Object[]
							{ bdLotQty, decrease.getQty() });

							decrease.setLotName(lot.getLotName());

							localLots.add(decrease);
							decreaseLot.remove(i);
							i--;
						}
					}

				}

				// A lot with matching lines prints those lines; a lot without any prints one row
				// built from the lot itself, carrying its planned quantity.
				if (localLots.size() > 0)
				{
					printLines.addAll(localLots);
				}
				else
				{
					printLines.add(convertToLine(lot));
				}

			}
			// LOT_QTY is the summed quantity divided by the process's lot count, or by 1 when the
			// count is zero or less: lines of 40 and 60 over 2 lots give 50.
			jobCard.getLocalData().put("LOT_QTY", DecimalUtils.calculate(bdLotQty, new Object[]
					{ "/", (processInfo.getLotCount() > 0 ? processInfo.getLotCount() : 1) }));

			// Lines whose lot id matched no lot, plus the kept lines of excluded lots, print after
			// all lot rows.
			if (decreaseLot.size() > 0)
			{
				printLines.addAll(decreaseLot);
			}

			printProcess();

		}
		else if (evt instanceof ProcessInfo)
		{

			loadLines((ProcessInfo) evt);
			printProcess();
		}
		else if (evt instanceof LotMessage)
		{

			LotMessage lotMessage = (LotMessage) evt;
			printLotWiseDetail(lotMessage);

		}

	}

	/**
	 * For the IN_OUT_REPORT key, each line takes operation data from the cached
	 * IN_OUT_REPORT_PRINT costs and the lines become printLines. For any other key, the rows left
	 * by the previous print call are reused. When printLines is null or empty, nothing is shown
	 * and no message appears.
	 */
	public final void printLotWiseDetail(LotMessage lotMessage)
	{
		if (lotMessage.getReportKey() != null && lotMessage.getReportKey().equals("IN_OUT_REPORT"))
		{
			Vector alOpCosting = DataCache.getInstance().get("IN_OUT_REPORT_PRINT");
			Vector alLotMesage = lotMessage.getLines();
			alLotMesage.forEach((Consumer<LotLine>) lotmsg ->
			{
				// forEach cannot break and a lambda cannot reassign a local variable, so this
				// one-element array flags the first cost whose operation id matches; later matches
				// are ignored.
				final boolean[] done = { false };
				alOpCosting.forEach((Consumer<OperationCost>) opCos ->
				{
					if (!done[0] && opCos.getOperationId() == lotmsg.getOperationId())
					{
						done[0] = true;
						// The line's operation id is replaced by the cost's linked operation id,
						// and it takes the cost's operation name and rate.
						lotmsg.setOperationId(opCos.getLinkedOperationId());
						lotmsg.setOperationName(opCos.getOperationName());
						lotmsg.setRate(opCos.getRate());

					}
				});
			});
			printLines = alLotMesage;
		}

		try
		{
			if (printLines != null && !printLines.isEmpty())
			{

				// Rows print in ascending LotLine sequence order; the sort rearranges printLines
				// itself.
				formatter.sortBy(printLines, new Function[]
				{ (Function<LotLine, Object>) LotLine::getSequence });

				final JobCardDataSource provider = new JobCardDataSource(this, printLines);

				final JasperReport report = new ReportLoader().load(getClass().getResourceAsStream("/com/as/productionprint/objects/LotWiseDetail.rep"));
				final HashMap<String, Object> parameterMap = new HashMap<>();

				parameterMap.put("compname", context.getCompanyName());
				parameterMap.put("dataSource", provider);
				String title = "Lotwise Jobwise Inqty Balqty Report";

				parameterMap.put("title", title);

				parameterMap.put("printTime",
						formatter.formatDateTime(context.getSettings().getDateTimeFormat(), new Date
								(), 0));

				final JasperPrint JasrPrint = JasperFillManager.fillReport(report, parameterMap, provider);

				final ReportViewer viewer = new ReportViewer(JasrPrint);
				viewer.setTitle("Print JobCard");
				viewer.setVisible(true);

			}
		}
		catch (final JRException e)
		{
			// Only a JRException is caught here; its stack trace goes to standard error and its
			// message to a dialog.
			e.printStackTrace();
			Dialogs.showMessage(null, e.getMessage());
		}
	}

	/**
	 * Rebuilds printLines with one row per lot of the given process, in lot order, without the
	 * EXC_PRINTING filter or the line matching done for a JobMessage.
	 */
	private void loadLines(final ProcessInfo info)
	{
		this.processInfo = info;
		if (printLines == null)
		{
			printLines = new Vector();
		}
		else
		{
			printLines.clear();
		}

		for (int i = 0; i < processInfo.getLots().size(); i++)
		{
			final ProcessLot obr = (ProcessLot) processInfo.getLots().elementAt(i);
			printLines.add(convertToLine(obr));
		}
	}

	/**
	 * The row carries only lot id, operation id, planned quantity and lot name; every other
	 * LotLine field keeps its default.
	 */
	private static LotLine convertToLine(final ProcessLot lot)
	{
		final LotLine obp = new LotLine();
		obp.setLotId(lot.getLotId());
		obp.setOperationId(lot.getOperationId());
		obp.setPlannedQty(lot.getPlannedQty());
		obp.setLotName(lot.getLotName());
		return obp;
	}

	private void printProcess()
	{

		try
		{
			if (printLines != null && !printLines.isEmpty())
			{

				final JobCardDataSource provider = new JobCardDataSource(this, printLines);

				final JasperReport report = new ReportLoader().load(getClass().getResourceAsStream("/com/as/productionprint/objects/PrintProcess.rep"));
				final HashMap<String, Object> parameterMap = new HashMap<>();

				parameterMap.put("compname", context.getCompanyName());
				parameterMap.put("compaddress", context.getCompanyAddress());
				parameterMap.put("Process Name", processInfo.getProcessName());
				// The column label defaults to Job Rate and becomes Bal.Qty once a job card is
				// present.
				parameterMap.put("jobRate", "Job Rate");

				parameterMap.put("seprator", context.getSettings().getSeparator());

				// Job-card header parameters are added only after a JobMessage has been printed on
				// this instance. They include LOT_QTY from print and the logo looked up by the job
				// card's user name.
				if (jobCard != null)
				{
					parameterMap.put("LotName", jobCard.getLotName());
					parameterMap.put("qty", jobCard.getLocalData().get("LOT_QTY"));
					parameterMap.put("tag", jobCard.getTag());
					parameterMap.put("orderNo", jobCard.getOldName());
					parameterMap.put("ArtNo", jobCard.getArticleNo());
					parameterMap.put("LotDate", formatter.formatDate(jobCard.getFromDate()));
					parameterMap.put("LotNo", jobCard.getLotNo());

					parameterMap.put("jobRate", "Bal.Qty");


					String logoName = jobCard.getUserName();
					final Object logo = ResourceUtils.getUserLogo(logoName);
					parameterMap.put("logo", logo);

					parameterMap.put("printTime", formatter.formatDateTime(context.getSettings().getDateTimeFormat(), new Date(), 0));
				}

				final JasperPrint JasrPrint = JasperFillManager.fillReport(report, parameterMap, provider);

				final ReportViewer viewer = new ReportViewer(JasrPrint);
				viewer.setTitle("Print JobCard");
				viewer.setVisible(true);


			}
			else
			{
				// An empty row list shows a message instead of an empty report.
				Dialogs.showMessage(context.getMainFrame(), "No Data to show.");
			}
		}
		catch (final Exception e)
		{
			// Any exception, not only JRException, is caught; its stack trace goes to standard
			// error and its message to a dialog.
			e.printStackTrace();
			Dialogs.showMessage(null, e.getMessage());

		}
	}

}
