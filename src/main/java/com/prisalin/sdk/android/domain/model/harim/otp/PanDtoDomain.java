/*
 * Describes a card number as an expiry date, a value and a PanTypeEnum that says how that value is
 * read. The nested enum converts numeric type codes into constants.
 */
package com.prisalin.sdk.android.domain.model.harim.otp;

public class PanDtoDomain {
    private String expireDate;
    private PanTypeEnum type;
    private String value;

    public PanDtoDomain(String expireDate, PanTypeEnum type, String value) {
        this.expireDate = expireDate;
        this.type = type;
        this.value = value;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public PanTypeEnum getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public enum PanTypeEnum {
        UNKNOWN("0"), ENCRYPTED("1"), INDEX("2");

        private final String type;

        PanTypeEnum(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Maps 1 to ENCRYPTED and 2 to INDEX, and sends 0 and any other number to UNKNOWN. For
         * example, panTypeOf(2) gives INDEX, whose getType() is "2". A null argument throws
         * NullPointerException when the switch unboxes it.
         */
        public static PanTypeEnum panTypeOf(Integer type) {
            switch (type) {
                case 1:
                    return ENCRYPTED;
                case 2:
                    return INDEX;
            }
            return UNKNOWN;
        }
    }

    @Override
    public String toString() {
        return "PanDto{" +
                "expireDate='" + expireDate + '\'' +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
