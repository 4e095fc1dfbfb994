/*
 * Persists Alarm schedules through DPDao, translating each Alarm to a ScheduleDB row and back.
 * Days are stored as Gson JSON and booleans as their string forms. The DAO sits in a static field
 * set only by the constructor and lazily by getAllBTSchedules, so one of those must run before
 * saving or deleting. isScheduleExist counts rows through DBHandler instead.
 */
package com.misavex.connectnextappone.business.connectnext;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.models.Alarm;
import com.misavex.connectnextappone.utils.database.DBHandler;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.database.dbmodels.ScheduleDB;

import java.util.ArrayList;
import java.util.List;

public class BTScheduleManager {
    private static final String TAG = "BTScheduleManager";
    private static DPDao dpDao;

    public BTScheduleManager() {

        dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();

    }

    /**
     * Upserts by id: an existing row with the alarm's id is updated, otherwise a new one is
     * inserted, and the DAO call's result is returned. Booleans are stored via toString, so true
     * becomes "true", which getAllBTSchedules turns back with Boolean.parseBoolean.
     */
    public static long createUpdateBTSchedule(Alarm alarm)
    {
        ScheduleDB scheduleDB = new ScheduleDB();
        scheduleDB.setId(alarm.getId());

        Gson gson = new Gson();

        // Storing the days as JSON lets the whole set fit in one text column; it is read back as
        // an Alarm.Day array.
        String json = gson.toJson(alarm.getDays());

        scheduleDB.setDays(json);
        scheduleDB.setActive(alarm.getAlarmActive().toString());
        scheduleDB.setScheduleStartTime(alarm.getAlarmTimeString());
        scheduleDB.setBTState(alarm.getTurnOnService().toString());
        scheduleDB.setScheduleName(alarm.getAlarmName());
        scheduleDB.setScheduleStopTime(alarm.getScheduleStopTimeString());


        if (dpDao.getScheduleOnId(scheduleDB.getId()) != null) {
            return dpDao.updateScheduleDb(scheduleDB);
        } else {
            return dpDao.insertScheduleDb(scheduleDB);
        }
    }

    /**
     * Maps the DAO's count to a status: any nonzero count gives 1 and zero gives -1, so clearing
     * an already empty table reports -1.
     */
    public static int deleteAllBTSchedules() {
        int returnVal = -1;
        if (dpDao.deleteAllSchedules() != 0)
            returnVal = 1;
        return returnVal;
    }

    /**
     * Deletes by the alarm's id alone; -1 means no row was removed.
     */
    public static int deleteBTSchedule(Alarm alarm) {
        int returnVal = -1;
        if (dpDao.deleteScheduleOnId(alarm.getId()) != 0)
            returnVal = 1;
        return returnVal;

    }


    public static List<Alarm> getAllBTSchedules()
    {
        if (dpDao == null) {
            LogUtil.d("########", "In IF of getAllBTSchedules");
            dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();
        }
        List<Alarm> alarmList = new ArrayList<>();
        List<ScheduleDB> dbList = dpDao.getAllSchedule();
        Gson gson = new Gson();
        for (ScheduleDB scheduleDB : dbList) {
            Alarm alarm = new Alarm();
            alarm.setId(scheduleDB.getId());
            alarm.setDays(gson.fromJson(scheduleDB.getDays(), Alarm.Day[].class));
            // parseBoolean turns anything other than "true", ignoring case, into false.
            alarm.setAlarmActive(Boolean.parseBoolean(scheduleDB.getActive()));
            alarm.setAlarmTime(scheduleDB.getScheduleStartTime());
            alarm.setTurnOnService(Boolean.parseBoolean(scheduleDB.getBTState()));
            alarm.setAlarmName(scheduleDB.getScheduleName());
            alarm.setScheduleStopTime(scheduleDB.getScheduleStopTime());
            alarmList.add(alarm);
        }
        return alarmList;
    }

    public static boolean isScheduleExist(Context context)
    {
        boolean isExist = false;
        try {
            SQLiteDatabase db = DBHandler.getInstance(context).getWritableDatabase();
            // Counts rows in the ScheduleDB table; any exception is printed and treated as no
            // schedules.
            long count = DatabaseUtils.queryNumEntries(db, "ScheduleDB");
            if (count == 0) {
                isExist = false;
            } else {
                isExist = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isExist;
    }
}
