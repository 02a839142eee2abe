package com.as.clinic.ClinicRep;

import java.util.Vector;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Feeds the daily register's OccupancyRecord rows in list order; the template's fields are their
 * properties (flagMessage is the section heading).
 */
final class DailyRegisterDataSource extends JRBeanCollectionDataSource {

    DailyRegisterDataSource(DailyOccupancyReport report, Vector rows) {
        super(rows);
    }
}
