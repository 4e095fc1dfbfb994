/*
 * Maps one match entry from JSON onto public fields (id, both team names, type, two date strings,
 * toss and match winners, two flags), which Gson fills by their @SerializedName keys, and toString
 * prints them for logging.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

public class Matches {

    @SerializedName(value = "unique_id")
    public long unique_id;
    @SerializedName(value = "team-2")
    public String team_2;
    @SerializedName(value = "team-1")
    public String team_1;
    @SerializedName(value = "type")
    public String type;
    /**
     * Both dates are kept as raw strings; nothing here parses or checks their format.
     */
    @SerializedName(value = "date")
    public String date;
    @SerializedName(value = "dateTimeGMT")
    public String dateTimeGMT;
    /**
     * squad and matchStarted stay false when the JSON omits them.
     */
    @SerializedName(value = "squad")
    public boolean squad;
    @SerializedName(value = "toss_winner_team")
    public String toss_winner_team;
    @SerializedName(value = "winner_team")
    public String winner_team;
    @SerializedName(value = "matchStarted")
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
