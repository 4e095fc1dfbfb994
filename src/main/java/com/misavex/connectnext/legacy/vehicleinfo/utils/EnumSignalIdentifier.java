/*
 * Gives each named vehicle signal a fixed integer identifier as a compile-time constant. The
 * identifiers cover 0 to 451, each value used once. Several blocks list names out of numeric
 * order, and totalNoSignal holds 452, one past the highest identifier. Related names such as a
 * value and its Status partner, or a Hu and BCm variant of one setting, usually sit at adjacent or
 * evenly offset numbers. Callers match signals by these numbers, not by source position.
 */
package com.misavex.connectnext.legacy.vehicleinfo.utils;

/**
 * Interface fields are implicitly public static final, so any class implementing this interface
 * can use the names unqualified.
 */
public interface EnumSignalIdentifier {
     /**
      * From here through eHuAmbLightIllumSelActiveVal the values rise by exactly one per line,
      * from 0 to 214. Any new constant needs a number unused anywhere in the file, because two
      * names with one value cannot be told apart.
      */
     int eBatAcidStrat=0;
     int eBatCurRng=1;
     int eBatEod=2;
     int eBatSoc=3;
     int eBatSoh=4;
     int eBatTmp=5;
     int eBatVlt=6;
     int eBatNomCap=7;
     int eBatOcv=8;
     int eBCMPresence=9;
     int eBattSaverFnON=10;
     int eBattSaverFnONStatus=11;
     int eBatWkCell=12;
     /**
      * Many signals come as pairs in which the Status-suffixed name takes the next integer, such
      * as eBrkPressState 13 and eBrkPressStatus 14. The eBat block above shows that not every
      * signal has such a partner.
      */
     int eBrkPressState=13;
     int eBrkPressStatus=14;
     int eClutPressStateEMS=15;
     int eClutPressEMSStatus=16;
     int eIcHuDrvrSeatBeltInfo=17;
     int eDoorStateDrvr=18;
     int eDoorStateDrvrStatus=19;
     int eDoorStatePass=20;
     int eDoorStatePassStatus=21;
     int eDoorStateRearLH=22;
     int eDoorStateRearLHStatus=23;
     int eDoorStateRearRH=24;
     int eDoorStateRearRHStatus=25;
     int eClntTemp=26;
     int eClntTempStatus=27;
     int eEngIdleSpd=28;
     int eEngIdleSpdStatus=29;
     int eEngineOilPrLamp=30;
     int eEngineOilPrLampStatus=31;
     int eEngStatus=32;
     int eEngVariant=33;
     /**
      * This identifier (34) is separate from eEngSpd at 440 and eEngSpdGS at 195. The three
      * similar names carry three distinct values.
      */
     int eEngSpd_EMS=34;
     int eEngSpd_EMS_Status=35;
     int eAccPedPosn=36;
     int eAccPedPosnStatus=37;
     int eAccPedRoc=38;
     int eAccPedRocStatus=39;
     int eBattVoltIPC=40;
     int ePowerModeState=41;
     int ePowerModeStateStatus=42;
     int eIcHuDTeInfo=43;
     int eIcHuTripAInfo=44;
     int eIcHuTripBInfo=45;
     int eIcHuAverFuelEconTripA=46;
     int eIcHuAverFuelEconTripB=47;
     int eFuelCons=48;
     int eFuelConsStatus=49;
     int eIcHuFuelTankCapacity=50;
     int eLowFuelOutputIC=51;
     int eLowFuelOutputICStatus=52;
     int eEngFuelMode=53;
     int eCngFuelLevel=54;
     int eCngFuelLevelStatus=55;
     int eIcHuFuelVolumeInfoLtrs=56;
     int eIcHuFuelVolumeInfoPercen=57;
     int eIcHuInstFuelEcoInfo=58;
     int eGearForDisplay=59;
     int eGearForDisplayStatus=60;
     int eGearIndicationTcuSts=61;
     int eGearShiftIndctnEms=62;
     int eGearShiftIndctnEmsStatus=63;
     int eCluEngagedTcu=64;
     int eCluEngagedTcuStatus=65;
     /**
      * This identifier (66) is separate from eCurGearTcuAT at 395, whose partner is named
      * eCurrGearTcuATStatus (396) with a double r.
      */
     int eCurGearTcu=66;
     int eCurGearTcuStatus=67;
     int eDriveModeTcu=68;
     int eGearShiftIndctnTcu=69;
     int eGearShiftIndctnTcuStatus=70;
     int eTransShiftMode=71;
     int eCurrGearEms=72;
     int eCurrGearEmsStatus=73;
     int eDrvModeIndctnEMS=74;
     int eDrvModeIndctnEMSstatus=75;
     int eEngEmission=76;
     int eIcHuTyreSize=77;
     int eEngTrqMe=78;
     int eEngTrqMeStatus=79;
     /**
      * eIcHuVcInfonew is a separate identifier at 331. Both exist, so code matching on one will
      * not see the other.
      */
     int eIcHuVcInfo=80;
     int eEngTrqInc=81;
     int eEngTrqIncStatus=82;
     int eCrashoutputSignal=83;
     /**
      * This identifier (84) is distinct from eOATICSigGS (193) and from eOutsideAirTemp (235).
      */
     int eOATICSig=84;
     int eOATICSigStatus=85;
     int eIcHuServReminderDays=86;
     int eIcHuServReminderKm=87;
     int eMiLampState=88;
     int eTurnLHTelltale=89;
     int eTurnLHTelltaleStatus=90;
     int eTurnRHTelltale=91;
     int eTurnRHTelltaleStatus=92;
     int eHighBeamTelltale=93;
     int eHighBeamTelltaleStatus=94;
     int eIcHuBatteryChargingState=95;
     int eIcHuBrakeFluidLowState=96;
     int eEBdActive=97;
     int eEBdStatus=98;
     int eCeLampState=99;
     int eWIfLampState=100;
     int eGlowPlugLampState=101;
     int eUserSpdLim=102;
     int eUserSpdLimStatus=103;
     int eFrPassSBRIndication=104;
     /**
      * eABsActive/eABsStatus (105/106) are distinct from eABS_Status at 237. The names differ only
      * by case and an underscore, so a wrong pick compiles without error.
      */
     int eABsActive=105;
     int eABsStatus=106;
     int eDPfState=107;
     int eCruiseState=108;
     /**
      * This Status name (109) is not next to its base name: eSRSWarningLamp sits far later at 326.
      */
     int eSRSWarningLampStatus=109;
     int eIcHuFuelLevelLowState=110;
     int eIcHuEngineOilPressureLowState=111;
     int eFrontFogTelltale=112;
     int eFrontFogTelltaleStatus=113;
     int eRearFogTelltale=114;
     int eRearFogTelltaleStatus=115;
     int eDRLTelltale=116;
     int eDRLTelltaleStatus=117;
     int ePositionLmpTelltale=118;
     int ePositionLmpTelltaleStatus=119;
     int eTcuErrMsgUserInfo=120;
     int eIcHuIceState=121;
     int eIcHuEngRestrictedPerformanceState=122;
     int eIcHuEngSystemFaultState=123;
     int eIcHuFastenSeatBeltState=124;
     int ePositionLmpMalFn=125;
     int ePositionLmpMalFnStatus=126;
     int eBrakeLmpMalFn=127;
     int eBrakeLmpMalFnStatus=128;
     int eRevLampMalFn=129;
     int eRevLampMalFnStatus=130;
     int eLowBeamMalFn=131;
     int eLowBeamMalFnStatus=132;
     int eParkBrkState=133;
     int eTrailerBrkLmpMalFnToIpc=134;
     int eTrailerBrkLmpMalFnToIpcStatus=135;
     int eTrailerRevLmpMalFnToIpc=136;
     int eTrailerRevLmpMalFnToIpcStatus=137;
     int eTrailerPositionLmpMalFnToIpc=138;
     int eTrailerPositionLmpMalFnToIpcStatus=139;
     int eTrailerFogMalFnToIpc=140;
     int eTrailerFogMalFnToIpcStatus=141;
     int eTrailerTurnLhMalFnToIpc=142;
     int eTrailerTurnLhMalFnToIpcStatus=143;
     int eTrailerTurnRhMalFnToIpc=144;
     int eTrailerTurnRhMalFnToIpcStatus=145;
     int eIcPresence=146;
     int eVehSpdIC=147;
     int eVehSpdICStatus=148;
     /**
      * The eCCmHu names occupy 149 through 175, and the mirrored eHuCCm request names follow at
      * 176 through 189.
      */
     int eCCmPresence=149;
     int eCCmHuAirConCompSwitchStatus=150;
     int eCCmHuEconModeSwitchStatus=151;
     int eCCmHuAutoSwitchStatus=152;
     int eCCmHuDualModeSwStatus=153;
     int eCCmHuDualModeSwStatusStatus=154;
     int eCCmHuRearDefogSwitchStatus=155;
     int eCCmHuMaxDefrstSwitchStatus=156;
     int eCCmHuDistribSwitchStatus=157;
     int eCCmHuFanSpdStatus=158;
     int eCCmHuCtrlPnlStatus=159;
     int eCCmHuTempWhlStatusPass=160;
     int eCCmHuTempWhlStatusPassStatus=161;
     int eCCmHuTempWhlStatusDrvr=162;
     int eCCmHuTempWhlStatusDrvrStatus=163;
     int eCCmHuTempWhlStatus=164;
     int eCCmHuTempWhlStatusStatus=165;
     /**
      * This name capitalizes CCM, unlike its neighbours. A reference written as
      * eCCmHuFreshAirRecircSwitchStatus will not compile.
      */
     int eCCMHuFreshAirRecircSwitchStatus=166;
     int eCCmHuUserInterventionStatusFlag=167;
     int eCCmHuChangeBit=168;
     int eCCmHuErrStatus=169;
     /**
      * A shorter name, eCCmHuSwitchStatusStuckWarn, holds its own identifier at 393.
      */
     int eCCmHuSwitchStatusStuckWarning=170;
     int eCCmHuQueryFlag=171;
     int eCCmHuLowTempConfigValue=172;
     int eCCmHuHiTempConfigValue=173;
     int eCCmHuLowFanSpdConfigValue=174;
     int eCCmHuHiFanSpdConfigValue=175;
     /**
      * This request block ends with eHuCCmUserInterventionStatusFlag at 189, a name distinct from
      * eCCmHuUserInterventionStatusFlag at 167.
      */
     int eHuCCmAirConCompReq=176;
     int eHuCCmEconModeReq=177;
      int eHuCCmAutoReq=178;
      int eHuCCmDistribReq=179;
      int eHuCCmMaxDefrstReq=180;
      int eHuCCmFanSpdReq=181;
      int eHuCCmHVAcOFFReq=182;
      int eHuCCmTempReqPass=183;
      int eHuCCmTempReqDrvr=184;
      int eHuCCmTempReq=185;
      int eHuCCmFreshAirRecircReq=186;
      int eHuCCmRearDefogReq=187;
      int eHuCCmDualModeReq=188;
      int eHuCCmUserInterventionStatusFlag=189;
     /**
      * The GS-suffixed names hold 190 through 201 in one unbroken run.
      */
     int eOdoICFullSigGS=190;
     int eBatVoltGS=191;
     int eVehicleInteriorTempGS=192;
     int eOATICSigGS=193;
     int ePowerModeStateGS=194;
     int eEngSpdGS=195;
     int eVehSpdGS=196;
     int eClntTempGS=197;
     int eAccPedPosnGS=198;
     int eVehIdetNumGS=199;
     int eParkBrkStateGS=200;
     int eGlobalRealTimeGS=201;
     /**
      * eSteerAngEPAsDir uses a lowercase s, unlike its neighbours.
      */
     int eSteerAngEPAS=202;
     int eSteerAngEPAsDir=203;
     int eSteerAngEPASStatus=204;
     int eTailgateState=205;
     int eTailgateStateStatus=206;
     int eRevGear=207;
     int eRevGearStatus=208;
     int eHuAmbLightSpotLedActiveVal=209;
      int eHuAmbLightFootwellLedActiveVal=210;
      int eHuAmbLightRoofLedActiveVal=211;
      int eHuAmbLightDrpocketLedActiveVal=212;
      int eHuAmbLightModeSelActiveVal=213;
      int eHuAmbLightIllumSelActiveVal=214;
      /**
       * From here the values leave source order. Each SelOnHu name takes the odd number and the
       * matching BCm ActiveVal name the even number below it, for example eAmbLightSpotLedSelOnHu
       * 217 and eBCmAmbLightSpotLedActiveVal 216.
       */
      int eAmbLightLoadSelOnHu=215;
      int eAmbLightSpotLedSelOnHu=217;
      int eBCmAmbLightSpotLedActiveVal=216;
      int eAmbLightFootLedSelOnHu=219;
      int eBCmAmbLightFootwellLedActiveVal=218;
      int eAmbLightRoofLedSelOnHu=221;
      int eBCmAmbLightRoofLedActiveVal=220;
      int eAmbLightDrPocketLedSelOnHu=223;
      int eBCmAmbLightDrpocketLedActiveVal=222;
      int eAmbLightModeIllumOnHu=224;
      int eBCmAmbLightModeSelActiveVal=225;
      int eAmbLightIllumPossibleLevels=226;
      int eBCmAmbLightIllumSelActiveVal=227;
      /**
       * After 228 the listing jumps to 238, 235 and 236, then returns to 229 through 234 and 237.
       * Every number from 228 to 238 is still used once.
       */
      int eTransEstGear=228;
      int eLWS_Angle=238;
      int eOutsideAirTemp=235;
      int eOutsideAirTemp_Status=236;
       int eAutoTransComndGear=229;
      int eAutoTransGrSftDirectFl=230;
      int eBCMCrashOutputState=231;
      int eBCMCrashOutputStateStatus=232;
      int eDrvModeIndctnESP=233    ;
      int eDrvModeIndctnESPstatus=234 ;
   /**
    * This identifier (237) differs from eABsStatus at 106.
    */
   int eABS_Status=237;
     /**
      * Listed before eBCmMoodLightState, yet it holds the higher value (240 against 239).
      */
     int eBCmMoodLightLocationSel=240;
     int eBCmMoodLightState=239;
     int eBCmMoodLightIllumPossibleLevels=241;
      int eBCmMoodLightIllumSelActiveVal=242;
      int eBCmMoodLightActiveColour=243;
      int eBCmMoodLightData=244;
      int eBCmMoodLightPossibleModes=245;
      int eBCmMoodLightActiveModeValue=246;
      /**
       * The sixteen BCm colour names run 247 to 262. The Hu colour names repeat the same colours
       * in the same order at 279 to 294, so each Hu colour sits 32 above its BCm twin: IceBlue 247
       * gives 279.
       */
      int eBCmMoodLightIceBlueColorSelOnHU=247;
      int eBCmMoodLightCoolBlueColorSelOnHU=248;
      int eBCmMoodLightPolarBrightWhiteColorSelOnHU=249;
      int eBCmMoodLightIvoryOFFWhiteColorSelOnHU=250;
      int eBCmMoodLightPurpleColorSelOnHU=251;
      int eBCmMoodLightOrangeColorSelOnHU=252;
      int eBCmMoodLightFluorescentGreenColorSelOnHU=253;
      int eBCmMoodLightRubyRedColorSelOnHU=254;
      /**
       * The Hu colour for this slot drops the word Color (eHuMoodLightPurpleTaupeSelOnHU, 287).
       */
      int eBCmMoodLightPurpleTaupeColorSelOnHU=255;
      int eBCmMoodLightHotMagentaColorSelOnHU=256;
      int eBCmMoodLightAeroBlueColorSelOnHU=257;
      int eBCmMoodLightTuscanRedColorSelOnHU=258;
      int eBCmMoodLightGoldYellowColorSelOnHU=259;
      int eBCmMoodLightFrenchLimeColorSelOnHU=260;
      int eBCmMoodLightTealGreenColorSelOnHU=261;
      int eBCmMoodLightCyanBlueColorSelOnHU=262;
      /**
       * The BCm area names alternate SelOnHU and ActiveValue, pairing five areas over 263 to 272.
       * The Hu side at 295 to 299 has only the five ActiveValue names, in the same area order.
       */
      int eBCmMoodLightAllAreaSelOnHU=263;
      int eBCmMoodLightAllAreaActiveValue=264;
      int eBCmMoodLightFrontRHAreaSelOnHU=265;
      int eBCmMoodLightFrontRHAreaActiveValue=266;
      int eBCmMoodLightFrontLHAreaSelOnHU=267;
      int eBCmMoodLightFrontLHAreaActiveValue=268;
      int eBCmMoodLightFloorConsoleAreaSelOnHU=269;
      int eBCmMoodLightFloorConsoleAreaActiveValue=270;
      int eBCmMoodLightRearAreaSelOnHU=271;
      int eBCmMoodLightRearAreaActiveValue=272;
      int eHuMoodLightIllumSelActiveValue=273;
      int eHuMoodLightActiveColourValue=274;
      int eHuMoodLightData=275;
      int eHuMoodLightIllumPossibleLevels=276;
      int eHuMoodLightPossibleModes=277;
      int eHUMoodLightActiveModeValue=278;
      int eHuMoodLightIceBlueColorSelOnHU=279;
      int eHuMoodLightCoolBlueColorSelOnHU=280;
      int eHuMoodLightPolarBrightWhiteColorSelOnHU=281;
      int eHuMoodLightIvoryOFFWhiteColorSelOnHU=282;
      int eHuMoodLightPurpleColorSelOnHU=283;
      int eHuMoodLightOrangeColorSelOnHU=284;
      int eHuMoodLightFluorescentGreenColorSelOnHU=285;
      int eHuMoodLightRubyRedColorSelOnHU=286;
      int eHuMoodLightPurpleTaupeSelOnHU=287;
      int eHuMoodLightHotMagentaColorSelOnHU=288;
      int eHuMoodLightAeroBlueColorSelOnHU=289;
      int eHuMoodLightTuscanRedColorSelOnHU=290;
      int eHuMoodLightGoldYellowColorSelOnHU=291;
      int eHuMoodLightFrenchLimeColorSelOnHU=292;
      int eHuMoodLightTealGreenColorSelOnHU=293;
      int eHuMoodLightCyanBlueColorSelOnHU=294;
      int eHuMoodLightAllAreaActiveValue=295;
      int eHuMoodLightFrontRHAreaActiveValue=296;
      int eHuMoodLightFrontLHAreaActiveValue=297;
      int eHuMoodLightFloorConsoleAreaActiveValue=298;
      int eHuMoodLightRearAreaActiveValue=299;
      /**
       * The Status name takes 301, one above eHHcActive at 300, reversing the usual order.
       */
      int eHHcStatus=301;
      int eHHcActive=300;
      int eTCs_Active=302;
      int eTCs_Status=303;
      int eESP_Active=304;
      int eESP_Status=305;
   /**
    * These four are listed in descending order, 309 down to 306. eDispPresence holds the lowest
    * value.
    */
   int eBpVariant=309;
      int eBpPresence=308;
      int eDispVariant=307;
      int eDispPresence=306;
      int eSbPowerModeConfig=310;
      int eSbCurrentPoweMode=311;
      int eBpCurrentPowerMode=312;
      int eDispCurrentPowerMode=313;
      int eSbCurrentAudioSource=314;
     int eFilterClLamp=315;
      int eICCurDriveModeSig=316;
      int eICDrvModeFunVariant=317;
      int eTxmnVariant=318;
      int ePEPsPresence=319;
      int eLowBatUIdMsg=320;
      /**
       * This identifier (321) is distinct from eVehIdetNumGS at 199.
       */
      int eVehicleIdentificationNumber=321 ;
      int eGPSNMEAdata=322 ;
      int eGyroXYZ=323 ;
      int eTrnShftPtrnActStat=324 ;
      int eTransTUDMdStat=325 ;
   int eSRSWarningLamp=326    ;
      int eCockpitSigECuStatus=327;
      int eCockpitSigECu=328;
      /**
       * eDrvModeIndctnEMS and its status keep their own values 74 and 75. These New variants add
       * 329 and 330.
       */
      int eDrvModeIndctnEMSNew=329;
      int eDrvModeIndctnEMSstatusNew=330;
      int eIcHuVcInfonew=331;
      /**
       * Pressure (332 to 335) and temperature (336 to 339) both number the corners in the order
       * RL, RR, FR, FL, so FL is the highest in each group.
       */
      int eTirePressureRL=332;
      int eTirePressureRR=333;
      int eTirePressureFR=334;
      int eTirePressureFL=335;
      int eTireTemperatureRL=336;
      int eTireTemperatureRR=337;
      int eTireTemperatureFR=338;
      int eTireTemperatureFL=339;
      int eSensorDetectFlagFL=340;
      int eSensorDetectFlagFR=341;
      /**
       * From the detect flags on, the corner order is FL, FR, RR, RL, though the lines list RL
       * first. That gives RL 343 and RR 342.
       */
      int eSensorDetectFlagRL=343;
      int eSensorDetectFlagRR=342;
      int eSensorDetectFlagSpare=344;
      int eSensorLearningStatus=345;
      int eSpareTireSwapFlagFL=346;
      int eSpareTireSwapFlagFR=347;
      int eSpareTireSwapFlagRL=349;
      int eSpareTireSwapFlagRR=348;
      int eTpmsLearnStatus=350;
      int eSensorMissingFaultFL=351;
      int eSensorMissingFaultFR=352;
      int eSensorMissingFaultRL=354;
      int eSensorMissingFaultRR=353;
      int eTpmsNotLearntFault=355;
      int eTpmsFaultStatus=356;
      int eSensorMalfuncFaultFL=357;
      int eSensorMalfuncFaultFR=358;
      int eSensorMalfuncFaultRL=360;
      int eSensorMalfuncFaultRR=359;
      /**
       * Several alert groups carry a fifth Spare entry after the four corners, taking the group's
       * last value, as 361 does here.
       */
      int eSensorMalfuncFaultSpare=361;
      int eTpmsReceiverRXFault=362;
      int eTpmsAlertStatus=363;
      int ePresLeakageAlertFL=364;
      int ePresLeakageAlertFR=365;
      int ePresLeakageAlertRL=367;
      int ePresLeakageAlertRR=366;
      int ePresLeakageAlertSpare=368;
      int eHighTireTempAlertFL=369;
      int eHighTireTempAlertFR=370;
      int eHighTireTempAlertRL=372;
      int eHighTireTempAlertRR=371;
      int eHighTireTempAlertSpare=373;
      int eHighTirePresAlertFL=374;
      int eHighTirePresAlertFR=375;
      int eHighTirePresAlertRL=377;
      int eHighTirePresAlertRR=376;
      int eHighTirePresAlertSpare=378;
      int eLowTirePresAlertFL=379;
      int eLowTirePresAlertFR=380;
      int eLowTirePresAlertRL=382;
      int eLowTirePresAlertRR=381;
      int eLowTirePresAlertSpare=383;
      int eTpmsTireSensorConfig=384;
      int eIcHuDriveType=385;
      int eIcHuResetTripA=386;
      int eIcHuResetTripB=387;
      int eIcHuVehRegion=388;
      int eTPMSPresence=389;
      int eIcHuTripAInfofull=390;
      int eIcHuTripBInfofull=391;
      int eIcSbrDrvrSeatBeltSwitchStatus=392;
      int eCCmHuSwitchStatusStuckWarn=393;
      int eIcHuServReminderDaysfull=394;
      int eCurGearTcuAT=395;
      int eCurrGearTcuATStatus=396;
      int eHDcActive=397;
      int eHDcStatus=398;
      int eHDcAvailability=399;
      /**
       * The eIcHu reset names (400 to 409) and the eHuIc reset names (410 to 419) mirror each
       * other in direction, with the Ack and EventStatus names kept in separate runs.
       */
      int eIcHuTripAReset=400;
      int eIcHuTripBReset=401;
      int eIcHuTripAResetAck=402;
      int eIcHuTripBResetAck=403;
      int eIcHuOverallTripResetAck=404;
      int eIcHuResetAllAck=405 ;
      int eIcHuDriveproConfigAck=406;
      int eIcHuTripResetEventStatus=407;
      int eIcHuTripResetAckEventStatus=408;
      int eIcHuDriveProConfigAckEventStatus=409;
      int eHuIcTripAReset=410;
      int eHuIcTripBReset=411;
      int eHuIcOverallTripReset=412;
      int eHuIcResetAll=413;
      int eHuIcTripAResetAck=414;
      int eHuIcTripBResetAck=415;
      int eHuIcDriveproConfig=416;
      int eHuIcTripResetEventStatus=417;
      int eHuIcTripResetAckEventStatus=418;
      int eHuIcDriveProConfigEventStatus=419;
      /**
       * The block 420 to 435 holds four metrics for each of four trips, in the order TripA, TripB,
       * Overall and Current. The offsets are AvgSpd +0, AvgFuelEconomy +1, TripDistance +2 and
       * TripDuration +3, so eTripDistance_TripB is 424 + 2 = 426.
       */
      int eAvgSpd_TripA=420;
      int eAvgFuelEconomy_TripA=421;
      int eTripDistance_TripA=422;
      int eTripDuration_TripA=423;
      int eAvgSpd_TripB=424;
      int eAvgFuelEconomy_TripB=425;
     int eTripDistance_TripB=426;
      int eTripDuration_TripB=427;
      int eAvgSpd_OverallTrip=428;
      int eAvgFuelEconomy_OverallTrip=429;
      int eTripDistance_OverallTrip=430;
      int eTripDuration_OverallTrip=431;
      int eAvgSpd_CurrentTrip=432;
      int eAvgFuelEconomy_CurrentTrip=433;
      int eTripDistance_CurrentTrip=434;
      int eTripDuration_CurrentTrip=435;
      int eHuIcDriveproOverAllScore_Inst=436;
      int eHuIcDriveproFuelEfficiencyScore_Inst=437;
      int eHuIcDriveproSafetyScore_Inst=438;
      int eHuIcDriveproDrivingScore_Inst=439;
      int eEngSpd=440;
      int eEngSpd_Status=441;
      int eDriveAlert1TeaBreak=442;
      /**
       * These four names resemble earlier ones that carry Ack, such as eIcHuOverallTripResetAck
       * 404 against eIcHuOverallTripReset 443. Each is a separate identifier.
       */
      int eIcHuOverallTripReset=443;
      int eIcHuResetAll=444;
      int eHuIcOverallTripResetAck=445;
      int eHuIcResetAllAck=446;
      /**
       * This name is listed before eHuIcColorStatus, yet it holds the higher value (448 against
       * 447).
       */
      int eIcHuCarImageSelection=448;
      int eHuIcColorStatus=447;
      /**
       * These are distinct from eClutPressStateEMS (15) and eClutPressEMSStatus (16). The status
       * name here also carries an extra status suffix.
       */
      int eClutPressStateEMSNew=449;
      int eClutPressEMSStatusNewstatus=450;
      /**
       * At 451 this is the highest identifier. It is separate from eBattVoltIPC at 40 and
       * eBatVoltGS at 191.
       */
      int eBattVolt_HU=451;
      /**
       * At 452, this equals the count of identifiers 0 to 451. Adding a signal at 452 means
       * raising this value to keep it one past the highest identifier.
       */
      int totalNoSignal=452;


}
