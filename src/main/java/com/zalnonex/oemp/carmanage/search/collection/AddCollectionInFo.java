/*
 * Carries the driver and one address to save as a favourite. The nested AddressBean groups the
 * short name, the full name and the coordinates. The caller fills both parts through the setters
 * before the object is turned into JSON.
 */
package com.zalnonex.oemp.carmanage.search.collection;

/**
 * Body of the request that saves an address as a favourite of the driver, serialized to JSON.
 */
public class AddCollectionInFo {

    private String driver;
    private AddressBean address;

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /**
     * Address part of the request. The coordinates are primitive doubles, so an unset latitude or
     * longitude holds 0.0 rather than null and cannot be told apart from a real zero.
     */
    public static class AddressBean {

        private String addressAbbreviation;
        private String addressFullName;
        private double latitude;
        private double longitude;

        public String getAddressAbbreviation() {
            return addressAbbreviation;
        }

        public void setAddressAbbreviation(String addressAbbreviation) {
            this.addressAbbreviation = addressAbbreviation;
        }

        public String getAddressFullName() {
            return addressFullName;
        }

        public void setAddressFullName(String addressFullName) {
            this.addressFullName = addressFullName;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
