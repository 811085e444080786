package com.elvalio.itelmobiledialer.appDatabase.entities;

import java.util.Date;

/** A row of topuplog: one mobile top-up with its server id, number, amount and status. */
public class TopUpLog {
    public int _id;
    public int topUpId;
    public String number;
    public String amount;
    public int status;
    public Date date;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final TopUpLog log = new TopUpLog();

        public Builder withTopUpId(int topUpId) {
            log.topUpId = topUpId;
            return this;
        }

        public Builder withNumber(String number) {
            log.number = number;
            return this;
        }

        public Builder withAmount(String amount) {
            log.amount = amount;
            return this;
        }

        public Builder withStatus(int status) {
            log.status = status;
            return this;
        }

        public Builder withDate(Date date) {
            log.date = date;
            return this;
        }

        public TopUpLog build() {
            return log;
        }
    }
}
