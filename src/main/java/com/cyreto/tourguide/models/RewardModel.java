package com.cyreto.tourguide.models;

import java.util.List;

/**
 * Reply whose data is the income feed: gifts and bookings paid to guides.
 */
public class RewardModel extends BaseModel {
    private List<Reward> data;

    public List<Reward> getData() {
        return data;
    }

    /**
     * One income entry. data_type "0" is a gift to a guide, "1" a booking; a booking whose qid
     * equals reward_gid booked the guide, otherwise a route.
     */
    public static class Reward {
        private String reward_gid;
        private String data_type;
        private String reward_user;
        private String reward_guide;
        private String total_amount;
        /** Seconds. */
        private long timestamp;
        private String qid;

        public String getReward_gid() {
            return reward_gid;
        }

        public String getData_type() {
            return data_type;
        }

        public String getReward_user() {
            return reward_user;
        }

        public String getReward_guide() {
            return reward_guide;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getQid() {
            return qid;
        }
    }
}
