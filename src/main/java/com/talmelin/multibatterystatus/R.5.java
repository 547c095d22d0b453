package com.talmelin.multibatterystatus;

/*
 * Resource identifier constants. This section holds the drawable resource ids
 * for the notification status icons.
 */
public final class R {

	public static final class drawable {

		public static final int ic_stat_notify_orange_64 = 0x7f0204c3;

		public static final int ic_stat_notify_orange_65 = 0x7f0204c4;

		public static final int ic_stat_notify_orange_66 = 0x7f0204c5;

		public static final int ic_stat_notify_orange_67 = 0x7f0204c6;

		public static final int ic_stat_notify_orange_68 = 0x7f0204c7;

		public static final int ic_stat_notify_orange_69 = 0x7f0204c8;

		public static final int ic_stat_notify_orange_6x = 0x7f0204c9;

		public static final int ic_stat_notify_orange_7 = 0x7f0204ca;

		public static final int ic_stat_notify_orange_70 = 0x7f0204cb;

		public static final int ic_stat_notify_orange_71 = 0x7f0204cc;

		public static final int ic_stat_notify_orange_72 = 0x7f0204cd;

		public static final int ic_stat_notify_orange_73 = 0x7f0204ce;

		public static final int ic_stat_notify_orange_74 = 0x7f0204cf;

		public static final int ic_stat_notify_orange_75 = 0x7f0204d0;

		public static final int ic_stat_notify_orange_76 = 0x7f0204d1;

		public static final int ic_stat_notify_orange_77 = 0x7f0204d2;

		public static final int ic_stat_notify_orange_78 = 0x7f0204d3;

		public static final int ic_stat_notify_orange_79 = 0x7f0204d4;

		public static final int ic_stat_notify_orange_7x = 0x7f0204d5;

		public static final int ic_stat_notify_orange_8 = 0x7f0204d6;

		public static final int ic_stat_notify_orange_80 = 0x7f0204d7;

		public static final int ic_stat_notify_orange_81 = 0x7f0204d8;

		public static final int ic_stat_notify_orange_82 = 0x7f0204d9;

		public static final int ic_stat_notify_orange_83 = 0x7f0204da;

		public static final int ic_stat_notify_orange_84 = 0x7f0204db;

		public static final int ic_stat_notify_orange_85 = 0x7f0204dc;

		public static final int ic_stat_notify_orange_86 = 0x7f0204dd;

		public static final int ic_stat_notify_orange_87 = 0x7f0204de;

		public static final int ic_stat_notify_orange_88 = 0x7f0204df;

		public static final int ic_stat_notify_orange_89 = 0x7f0204e0;

		public static final int ic_stat_notify_orange_8x = 0x7f0204e1;

		public static final int ic_stat_notify_orange_9 = 0x7f0204e2;

		public static final int ic_stat_notify_orange_90 = 0x7f0204e3;

		public static final int ic_stat_notify_orange_91 = 0x7f0204e4;

		public static final int ic_stat_notify_orange_92 = 0x7f0204e5;

		public static final int ic_stat_notify_orange_93 = 0x7f0204e6;

		public static final int ic_stat_notify_orange_94 = 0x7f0204e7;

		public static final int ic_stat_notify_orange_95 = 0x7f0204e8;

		public static final int ic_stat_notify_orange_96 = 0x7f0204e9;

		public static final int ic_stat_notify_orange_97 = 0x7f0204ea;

		public static final int ic_stat_notify_orange_98 = 0x7f0204eb;

		public static final int ic_stat_notify_orange_99 = 0x7f0204ec;

		public static final int ic_stat_notify_orange_9x = 0x7f0204ed;

		public static final int ic_stat_notify_orange_charging_0 = 0x7f0204ee;

		public static final int ic_stat_notify_orange_charging_1 = 0x7f0204ef;

		public static final int ic_stat_notify_orange_charging_10 = 0x7f0204f0;

		public static final int ic_stat_notify_orange_charging_100 = 0x7f0204f1;

		public static final int ic_stat_notify_orange_charging_11 = 0x7f0204f2;

		public static final int ic_stat_notify_orange_charging_12 = 0x7f0204f3;

		public static final int ic_stat_notify_orange_charging_13 = 0x7f0204f4;

		public static final int ic_stat_notify_orange_charging_14 = 0x7f0204f5;

		public static final int ic_stat_notify_orange_charging_15 = 0x7f0204f6;

		public static final int ic_stat_notify_orange_charging_16 = 0x7f0204f7;

		public static final int ic_stat_notify_orange_charging_17 = 0x7f0204f8;

		public static final int ic_stat_notify_orange_charging_18 = 0x7f0204f9;

		public static final int ic_stat_notify_orange_charging_19 = 0x7f0204fa;

		public static final int ic_stat_notify_orange_charging_2 = 0x7f0204fb;

		public static final int ic_stat_notify_orange_charging_20 = 0x7f0204fc;

		public static final int ic_stat_notify_orange_charging_21 = 0x7f0204fd;

		public static final int ic_stat_notify_orange_charging_22 = 0x7f0204fe;

		public static final int ic_stat_notify_orange_charging_23 = 0x7f0204ff;

		public static final int ic_stat_notify_orange_charging_24 = 0x7f020500;

		public static final int ic_stat_notify_orange_charging_25 = 0x7f020501;

		public static final int ic_stat_notify_orange_charging_26 = 0x7f020502;

		public static final int ic_stat_notify_orange_charging_27 = 0x7f020503;

		public static final int ic_stat_notify_orange_charging_28 = 0x7f020504;

		public static final int ic_stat_notify_orange_charging_29 = 0x7f020505;

		public static final int ic_stat_notify_orange_charging_3 = 0x7f020506;

		public static final int ic_stat_notify_orange_charging_30 = 0x7f020507;

		public static final int ic_stat_notify_orange_charging_31 = 0x7f020508;

		public static final int ic_stat_notify_orange_charging_32 = 0x7f020509;

		public static final int ic_stat_notify_orange_charging_33 = 0x7f02050a;

		public static final int ic_stat_notify_orange_charging_34 = 0x7f02050b;

		public static final int ic_stat_notify_orange_charging_35 = 0x7f02050c;

		public static final int ic_stat_notify_orange_charging_36 = 0x7f02050d;

		public static final int ic_stat_notify_orange_charging_37 = 0x7f02050e;

		public static final int ic_stat_notify_orange_charging_38 = 0x7f02050f;

		public static final int ic_stat_notify_orange_charging_39 = 0x7f020510;

		public static final int ic_stat_notify_orange_charging_4 = 0x7f020511;

		public static final int ic_stat_notify_orange_charging_40 = 0x7f020512;

		public static final int ic_stat_notify_orange_charging_41 = 0x7f020513;

		public static final int ic_stat_notify_orange_charging_42 = 0x7f020514;

		public static final int ic_stat_notify_orange_charging_43 = 0x7f020515;

		public static final int ic_stat_notify_orange_charging_44 = 0x7f020516;

		public static final int ic_stat_notify_orange_charging_45 = 0x7f020517;

		public static final int ic_stat_notify_orange_charging_46 = 0x7f020518;

		public static final int ic_stat_notify_orange_charging_47 = 0x7f020519;

		public static final int ic_stat_notify_orange_charging_48 = 0x7f02051a;

		public static final int ic_stat_notify_orange_charging_49 = 0x7f02051b;

		public static final int ic_stat_notify_orange_charging_5 = 0x7f02051c;

		public static final int ic_stat_notify_orange_charging_50 = 0x7f02051d;

		public static final int ic_stat_notify_orange_charging_51 = 0x7f02051e;

		public static final int ic_stat_notify_orange_charging_52 = 0x7f02051f;

		public static final int ic_stat_notify_orange_charging_53 = 0x7f020520;

		public static final int ic_stat_notify_orange_charging_54 = 0x7f020521;

		public static final int ic_stat_notify_orange_charging_55 = 0x7f020522;

		public static final int ic_stat_notify_orange_charging_56 = 0x7f020523;

		public static final int ic_stat_notify_orange_charging_57 = 0x7f020524;

		public static final int ic_stat_notify_orange_charging_58 = 0x7f020525;

		public static final int ic_stat_notify_orange_charging_59 = 0x7f020526;

		public static final int ic_stat_notify_orange_charging_6 = 0x7f020527;

		public static final int ic_stat_notify_orange_charging_60 = 0x7f020528;

		public static final int ic_stat_notify_orange_charging_61 = 0x7f020529;

		public static final int ic_stat_notify_orange_charging_62 = 0x7f02052a;

		public static final int ic_stat_notify_orange_charging_63 = 0x7f02052b;

		public static final int ic_stat_notify_orange_charging_64 = 0x7f02052c;

		public static final int ic_stat_notify_orange_charging_65 = 0x7f02052d;

		public static final int ic_stat_notify_orange_charging_66 = 0x7f02052e;

		public static final int ic_stat_notify_orange_charging_67 = 0x7f02052f;

		public static final int ic_stat_notify_orange_charging_68 = 0x7f020530;

		public static final int ic_stat_notify_orange_charging_69 = 0x7f020531;

		public static final int ic_stat_notify_orange_charging_7 = 0x7f020532;

		public static final int ic_stat_notify_orange_charging_70 = 0x7f020533;

		public static final int ic_stat_notify_orange_charging_71 = 0x7f020534;

		public static final int ic_stat_notify_orange_charging_72 = 0x7f020535;

		public static final int ic_stat_notify_orange_charging_73 = 0x7f020536;

		public static final int ic_stat_notify_orange_charging_74 = 0x7f020537;

		public static final int ic_stat_notify_orange_charging_75 = 0x7f020538;

		public static final int ic_stat_notify_orange_charging_76 = 0x7f020539;

		public static final int ic_stat_notify_orange_charging_77 = 0x7f02053a;

		public static final int ic_stat_notify_orange_charging_78 = 0x7f02053b;

		public static final int ic_stat_notify_orange_charging_79 = 0x7f02053c;

		public static final int ic_stat_notify_orange_charging_8 = 0x7f02053d;

		public static final int ic_stat_notify_orange_charging_80 = 0x7f02053e;

		public static final int ic_stat_notify_orange_charging_81 = 0x7f02053f;

		public static final int ic_stat_notify_orange_charging_82 = 0x7f020540;

		public static final int ic_stat_notify_orange_charging_83 = 0x7f020541;

		public static final int ic_stat_notify_orange_charging_84 = 0x7f020542;

		public static final int ic_stat_notify_orange_charging_85 = 0x7f020543;

		public static final int ic_stat_notify_orange_charging_86 = 0x7f020544;

		public static final int ic_stat_notify_orange_charging_87 = 0x7f020545;

		public static final int ic_stat_notify_orange_charging_88 = 0x7f020546;

		public static final int ic_stat_notify_orange_charging_89 = 0x7f020547;

		public static final int ic_stat_notify_orange_charging_9 = 0x7f020548;

		public static final int ic_stat_notify_orange_charging_90 = 0x7f020549;

		public static final int ic_stat_notify_orange_charging_91 = 0x7f02054a;

		public static final int ic_stat_notify_orange_charging_92 = 0x7f02054b;

		public static final int ic_stat_notify_orange_charging_93 = 0x7f02054c;

		public static final int ic_stat_notify_orange_charging_94 = 0x7f02054d;

		public static final int ic_stat_notify_orange_charging_95 = 0x7f02054e;

		public static final int ic_stat_notify_orange_charging_96 = 0x7f02054f;

		public static final int ic_stat_notify_orange_charging_97 = 0x7f020550;

		public static final int ic_stat_notify_orange_charging_98 = 0x7f020551;

		public static final int ic_stat_notify_orange_charging_99 = 0x7f020552;

		public static final int ic_stat_notify_orange_x0 = 0x7f020553;

		public static final int ic_stat_notify_orange_x1 = 0x7f020554;

		public static final int ic_stat_notify_orange_x2 = 0x7f020555;

		public static final int ic_stat_notify_orange_x3 = 0x7f020556;

		public static final int ic_stat_notify_orange_x4 = 0x7f020557;

		public static final int ic_stat_notify_orange_x5 = 0x7f020558;

		public static final int ic_stat_notify_orange_x6 = 0x7f020559;

		public static final int ic_stat_notify_orange_x7 = 0x7f02055a;

		public static final int ic_stat_notify_orange_x8 = 0x7f02055b;

		public static final int ic_stat_notify_orange_x9 = 0x7f02055c;

		public static final int ic_stat_notify_red_0 = 0x7f02055d;

		public static final int ic_stat_notify_red_1 = 0x7f02055e;

		public static final int ic_stat_notify_red_10 = 0x7f02055f;

		public static final int ic_stat_notify_red_100 = 0x7f020560;

		public static final int ic_stat_notify_red_11 = 0x7f020561;

		public static final int ic_stat_notify_red_12 = 0x7f020562;

		public static final int ic_stat_notify_red_13 = 0x7f020563;

		public static final int ic_stat_notify_red_14 = 0x7f020564;

		public static final int ic_stat_notify_red_15 = 0x7f020565;

		public static final int ic_stat_notify_red_16 = 0x7f020566;

		public static final int ic_stat_notify_red_17 = 0x7f020567;

		public static final int ic_stat_notify_red_18 = 0x7f020568;

		public static final int ic_stat_notify_red_19 = 0x7f020569;

		public static final int ic_stat_notify_red_1x = 0x7f02056a;

		public static final int ic_stat_notify_red_2 = 0x7f02056b;

		public static final int ic_stat_notify_red_20 = 0x7f02056c;

		public static final int ic_stat_notify_red_21 = 0x7f02056d;

		public static final int ic_stat_notify_red_22 = 0x7f02056e;

		public static final int ic_stat_notify_red_23 = 0x7f02056f;

		public static final int ic_stat_notify_red_24 = 0x7f020570;

		public static final int ic_stat_notify_red_25 = 0x7f020571;

		public static final int ic_stat_notify_red_26 = 0x7f020572;

		public static final int ic_stat_notify_red_27 = 0x7f020573;

		public static final int ic_stat_notify_red_28 = 0x7f020574;

		public static final int ic_stat_notify_red_29 = 0x7f020575;

		public static final int ic_stat_notify_red_2x = 0x7f020576;

		public static final int ic_stat_notify_red_3 = 0x7f020577;

		public static final int ic_stat_notify_red_30 = 0x7f020578;

		public static final int ic_stat_notify_red_31 = 0x7f020579;

		public static final int ic_stat_notify_red_32 = 0x7f02057a;

		public static final int ic_stat_notify_red_33 = 0x7f02057b;

		public static final int ic_stat_notify_red_34 = 0x7f02057c;

		public static final int ic_stat_notify_red_35 = 0x7f02057d;

		public static final int ic_stat_notify_red_36 = 0x7f02057e;

		public static final int ic_stat_notify_red_37 = 0x7f02057f;

		public static final int ic_stat_notify_red_38 = 0x7f020580;

		public static final int ic_stat_notify_red_39 = 0x7f020581;

		public static final int ic_stat_notify_red_3x = 0x7f020582;

		public static final int ic_stat_notify_red_4 = 0x7f020583;

		public static final int ic_stat_notify_red_40 = 0x7f020584;

		public static final int ic_stat_notify_red_41 = 0x7f020585;

		public static final int ic_stat_notify_red_42 = 0x7f020586;

		public static final int ic_stat_notify_red_43 = 0x7f020587;

		public static final int ic_stat_notify_red_44 = 0x7f020588;

		public static final int ic_stat_notify_red_45 = 0x7f020589;

		public static final int ic_stat_notify_red_46 = 0x7f02058a;

		public static final int ic_stat_notify_red_47 = 0x7f02058b;

		public static final int ic_stat_notify_red_48 = 0x7f02058c;

		public static final int ic_stat_notify_red_49 = 0x7f02058d;

		public static final int ic_stat_notify_red_4x = 0x7f02058e;

		public static final int ic_stat_notify_red_5 = 0x7f02058f;

		public static final int ic_stat_notify_red_50 = 0x7f020590;

		public static final int ic_stat_notify_red_51 = 0x7f020591;

		public static final int ic_stat_notify_red_52 = 0x7f020592;

		public static final int ic_stat_notify_red_53 = 0x7f020593;

		public static final int ic_stat_notify_red_54 = 0x7f020594;

		public static final int ic_stat_notify_red_55 = 0x7f020595;

		public static final int ic_stat_notify_red_56 = 0x7f020596;

		public static final int ic_stat_notify_red_57 = 0x7f020597;

		public static final int ic_stat_notify_red_58 = 0x7f020598;

		public static final int ic_stat_notify_red_59 = 0x7f020599;

		public static final int ic_stat_notify_red_5x = 0x7f02059a;

		public static final int ic_stat_notify_red_6 = 0x7f02059b;

		public static final int ic_stat_notify_red_60 = 0x7f02059c;

		public static final int ic_stat_notify_red_61 = 0x7f02059d;

		public static final int ic_stat_notify_red_62 = 0x7f02059e;

		public static final int ic_stat_notify_red_63 = 0x7f02059f;

		public static final int ic_stat_notify_red_64 = 0x7f0205a0;

		public static final int ic_stat_notify_red_65 = 0x7f0205a1;

		public static final int ic_stat_notify_red_66 = 0x7f0205a2;

		public static final int ic_stat_notify_red_67 = 0x7f0205a3;

		public static final int ic_stat_notify_red_68 = 0x7f0205a4;

		public static final int ic_stat_notify_red_69 = 0x7f0205a5;

		public static final int ic_stat_notify_red_6x = 0x7f0205a6;

		public static final int ic_stat_notify_red_7 = 0x7f0205a7;

		public static final int ic_stat_notify_red_70 = 0x7f0205a8;

		public static final int ic_stat_notify_red_71 = 0x7f0205a9;

		public static final int ic_stat_notify_red_72 = 0x7f0205aa;

		public static final int ic_stat_notify_red_73 = 0x7f0205ab;

		public static final int ic_stat_notify_red_74 = 0x7f0205ac;

		public static final int ic_stat_notify_red_75 = 0x7f0205ad;

		public static final int ic_stat_notify_red_76 = 0x7f0205ae;

		public static final int ic_stat_notify_red_77 = 0x7f0205af;

		public static final int ic_stat_notify_red_78 = 0x7f0205b0;

		public static final int ic_stat_notify_red_79 = 0x7f0205b1;

		public static final int ic_stat_notify_red_7x = 0x7f0205b2;

		public static final int ic_stat_notify_red_8 = 0x7f0205b3;

		public static final int ic_stat_notify_red_80 = 0x7f0205b4;

		public static final int ic_stat_notify_red_81 = 0x7f0205b5;

		public static final int ic_stat_notify_red_82 = 0x7f0205b6;

		public static final int ic_stat_notify_red_83 = 0x7f0205b7;

		public static final int ic_stat_notify_red_84 = 0x7f0205b8;

		public static final int ic_stat_notify_red_85 = 0x7f0205b9;

		public static final int ic_stat_notify_red_86 = 0x7f0205ba;

		public static final int ic_stat_notify_red_87 = 0x7f0205bb;

		public static final int ic_stat_notify_red_88 = 0x7f0205bc;

		public static final int ic_stat_notify_red_89 = 0x7f0205bd;

		public static final int ic_stat_notify_red_8x = 0x7f0205be;

		public static final int ic_stat_notify_red_9 = 0x7f0205bf;

		public static final int ic_stat_notify_red_90 = 0x7f0205c0;

		public static final int ic_stat_notify_red_91 = 0x7f0205c1;

		public static final int ic_stat_notify_red_92 = 0x7f0205c2;

		public static final int ic_stat_notify_red_93 = 0x7f0205c3;

		public static final int ic_stat_notify_red_94 = 0x7f0205c4;

		public static final int ic_stat_notify_red_95 = 0x7f0205c5;

		public static final int ic_stat_notify_red_96 = 0x7f0205c6;

		public static final int ic_stat_notify_red_97 = 0x7f0205c7;

		public static final int ic_stat_notify_red_98 = 0x7f0205c8;

		public static final int ic_stat_notify_red_99 = 0x7f0205c9;

		public static final int ic_stat_notify_red_9x = 0x7f0205ca;

		public static final int ic_stat_notify_red_charging_0 = 0x7f0205cb;

		public static final int ic_stat_notify_red_charging_1 = 0x7f0205cc;

		public static final int ic_stat_notify_red_charging_10 = 0x7f0205cd;

		public static final int ic_stat_notify_red_charging_100 = 0x7f0205ce;

		public static final int ic_stat_notify_red_charging_11 = 0x7f0205cf;

		public static final int ic_stat_notify_red_charging_12 = 0x7f0205d0;

		public static final int ic_stat_notify_red_charging_13 = 0x7f0205d1;

		public static final int ic_stat_notify_red_charging_14 = 0x7f0205d2;

		public static final int ic_stat_notify_red_charging_15 = 0x7f0205d3;

		public static final int ic_stat_notify_red_charging_16 = 0x7f0205d4;

		public static final int ic_stat_notify_red_charging_17 = 0x7f0205d5;

		public static final int ic_stat_notify_red_charging_18 = 0x7f0205d6;

		public static final int ic_stat_notify_red_charging_19 = 0x7f0205d7;

		public static final int ic_stat_notify_red_charging_2 = 0x7f0205d8;

		public static final int ic_stat_notify_red_charging_20 = 0x7f0205d9;

		public static final int ic_stat_notify_red_charging_21 = 0x7f0205da;

		public static final int ic_stat_notify_red_charging_22 = 0x7f0205db;

		public static final int ic_stat_notify_red_charging_23 = 0x7f0205dc;

		public static final int ic_stat_notify_red_charging_24 = 0x7f0205dd;

		public static final int ic_stat_notify_red_charging_25 = 0x7f0205de;

		public static final int ic_stat_notify_red_charging_26 = 0x7f0205df;

		public static final int ic_stat_notify_red_charging_27 = 0x7f0205e0;

		public static final int ic_stat_notify_red_charging_28 = 0x7f0205e1;

		public static final int ic_stat_notify_red_charging_29 = 0x7f0205e2;

		public static final int ic_stat_notify_red_charging_3 = 0x7f0205e3;

		public static final int ic_stat_notify_red_charging_30 = 0x7f0205e4;

		public static final int ic_stat_notify_red_charging_31 = 0x7f0205e5;

		public static final int ic_stat_notify_red_charging_32 = 0x7f0205e6;

		public static final int ic_stat_notify_red_charging_33 = 0x7f0205e7;

		public static final int ic_stat_notify_red_charging_34 = 0x7f0205e8;

		public static final int ic_stat_notify_red_charging_35 = 0x7f0205e9;

		public static final int ic_stat_notify_red_charging_36 = 0x7f0205ea;

		public static final int ic_stat_notify_red_charging_37 = 0x7f0205eb;

		public static final int ic_stat_notify_red_charging_38 = 0x7f0205ec;

		public static final int ic_stat_notify_red_charging_39 = 0x7f0205ed;

		public static final int ic_stat_notify_red_charging_4 = 0x7f0205ee;

		public static final int ic_stat_notify_red_charging_40 = 0x7f0205ef;

		public static final int ic_stat_notify_red_charging_41 = 0x7f0205f0;

		public static final int ic_stat_notify_red_charging_42 = 0x7f0205f1;

		public static final int ic_stat_notify_red_charging_43 = 0x7f0205f2;

		public static final int ic_stat_notify_red_charging_44 = 0x7f0205f3;

		public static final int ic_stat_notify_red_charging_45 = 0x7f0205f4;

		public static final int ic_stat_notify_red_charging_46 = 0x7f0205f5;

		public static final int ic_stat_notify_red_charging_47 = 0x7f0205f6;

		public static final int ic_stat_notify_red_charging_48 = 0x7f0205f7;

		public static final int ic_stat_notify_red_charging_49 = 0x7f0205f8;

		public static final int ic_stat_notify_red_charging_5 = 0x7f0205f9;

	}

}
