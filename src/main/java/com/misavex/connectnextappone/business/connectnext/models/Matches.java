package com.misavex.connectnextappone.business.connectnext.models;

import n3.JsonKey;

/**
 * Fields are public and read directly; there are no getters or setters. Both boolean fields read
 * false until set.
 */
public class Matches {

    @JsonKey(value = "unique_id")
    public long unique_id;
    /**
     * The JSON keys use hyphens, so team-1 and team-2 map onto underscore field names.
     */
    @JsonKey(value = "team-2")
    public String team_2;
    @JsonKey(value = "team-1")
    public String team_1;
    @JsonKey(value = "type")
    public String type;
    @JsonKey(value = "date")
    public String date;
    @JsonKey(value = "dateTimeGMT")
    public String dateTimeGMT;
    @JsonKey(value = "squad")
    public boolean squad;
    @JsonKey(value = "toss_winner_team")
    public String toss_winner_team;
    @JsonKey(value = "winner_team")
    public String winner_team;
    @JsonKey(value = "matchStarted")
    public boolean matchStarted;


    @Override
    public String toString() {
        return "Matches{" +
                "unique_id=" + unique_id +
                ", team_2='" + team_2 + '\'' +
                ", team_1='" + team_1 + '\'' +
                ", type='" + type + '\'' +
                ", date='" + date + '\'' +
                ", dateTimeGMT='" + dateTimeGMT + '\'' +
                ", squad=" + squad +
                ", toss_winner_team='" + toss_winner_team + '\'' +
                ", winner_team='" + winner_team + '\'' +
                ", matchStarted=" + matchStarted +
                '}';
    }
}
