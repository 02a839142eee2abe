package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class TariffRule  implements Serializable {
    private static final long serialVersionUID = 1L;

    private BigDecimal tariff;

    public final BigDecimal getTariff() { return tariff; }
    public final void setTariff(BigDecimal tariff) { this.tariff = tariff; }
}
