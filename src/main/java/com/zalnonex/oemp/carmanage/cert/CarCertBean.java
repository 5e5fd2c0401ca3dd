/*
 * Holds the reply for one trip certificate. data holds the driver's name, avatar, department and
 * title, plus a nested TravelBean with the trip itself. The trip gives start and actual end as
 * LocationPoints, both distances, the expected duration, the plate number and the reason. Nothing
 * here converts units or parses times: a screen reading these values has to do that itself.
 */
package com.zalnonex.oemp.carmanage.cert;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.carmanage.prepare.LocationPoint;

/**
 * A finished trip with its driver, filled by Gson. Distances are in metres, estimatedTimeDuration
 * in seconds, times read "yyyy-MM-dd HH:mm:ss"; terminalId and trackId locate the recorded track.
 */
public class CarCertBean extends BaseBean {

    /**
     * Null when the reply has no data, so callers must check before reading the driver or the
     * trip.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * name, avatar, department and title describe the driver and are stored as plain strings.
         */
        private String name;
        private String avatar;
        private String department;
        private String title;
        /**
         * Null when the reply has no travel object.
         */
        private TravelBean travel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public TravelBean getTravel() {
            return travel;
        }

        public void setTravel(TravelBean travel) {
            this.travel = travel;
        }

        /**
         * Only the actual end place is kept here, with no planned end, so a map built from this
         * bean can show only where the trip really ended.
         */
        public static class TravelBean {

            /**
             * Kept as text; for example "2024-01-01 08:30:00" must be parsed by whoever shows or
             * compares it.
             */
            private String startTime;
            private String actualEndTime;
            /**
             * As a primitive long, this reads 0 when absent, so 0 cannot be told apart from a
             * missing id.
             */
            private long terminalId;
            /**
             * Also defaults to 0 when absent; together with terminalId it is needed to look up the
             * recorded track.
             */
            private long trackId;
            private String licensePlateNumber;
            /**
             * Metres, so 12500.0 shown in kilometres is 12.5 km.
             */
            private double actualEstimatedDistance;
            /**
             * Also in metres; it is kept apart from actualEstimatedDistance, so the two can differ
             * for the same trip.
             */
            private double estimatedDistance;
            /**
             * Seconds, so 5400 is 90 minutes; it reads 0 when absent.
             */
            private int estimatedTimeDuration;
            /**
             * Null when absent, like actualEndPlace.
             */
            private LocationPoint startPlace;
            private LocationPoint actualEndPlace;
            /**
             * Free text and may be null.
             */
            private String reason;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getActualEndTime() {
                return actualEndTime;
            }

            public void setActualEndTime(String actualEndTime) {
                this.actualEndTime = actualEndTime;
            }

            public long getTerminalId() {
                return terminalId;
            }

            public void setTerminalId(long terminalId) {
                this.terminalId = terminalId;
            }

            public long getTrackId() {
                return trackId;
            }

            public void setTrackId(long trackId) {
                this.trackId = trackId;
            }

            public String getLicensePlateNumber() {
                return licensePlateNumber;
            }

            public void setLicensePlateNumber(String licensePlateNumber) {
                this.licensePlateNumber = licensePlateNumber;
            }

            public double getActualEstimatedDistance() {
                return actualEstimatedDistance;
            }

            public void setActualEstimatedDistance(double actualEstimatedDistance) {
                this.actualEstimatedDistance = actualEstimatedDistance;
            }

            public double getEstimatedDistance() {
                return estimatedDistance;
            }

            public void setEstimatedDistance(double estimatedDistance) {
                this.estimatedDistance = estimatedDistance;
            }

            public int getEstimatedTimeDuration() {
                return estimatedTimeDuration;
            }

            public void setEstimatedTimeDuration(int estimatedTimeDuration) {
                this.estimatedTimeDuration = estimatedTimeDuration;
            }

            public LocationPoint getStartPlace() {
                return startPlace;
            }

            public void setStartPlace(LocationPoint startPlace) {
                this.startPlace = startPlace;
            }

            public LocationPoint getActualEndPlace() {
                return actualEndPlace;
            }

            public void setActualEndPlace(LocationPoint actualEndPlace) {
                this.actualEndPlace = actualEndPlace;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
