/*
 * Keeps one in-memory copy of the signed-in user's profile and app settings, and mirrors each
 * change into PreferenceUtils. init(Context) builds an instance by reading each stored value back.
 * Each setter updates the field and then writes the same value through the shared static utils, so
 * memory and storage stay in step only when changes go through setters. Getters return the
 * in-memory field and never re-read storage. init must run before any setter, because utils is
 * null until then. clear() resets the login state and credentials, then clears storage.
 */
package com.ixvafen.kjtopic.beans;

import android.content.Context;

import com.ixvafen.kjtopic.utils.PreferenceUtils;

public class AppModel {
	/**
	 * Starts false; init overwrites it with the stored flag without any check, as it does for id.
	 */
	private boolean login = false;
	private int id;
	/**
	 * These private fields can only be reached through their getters and setters, so every change
	 * to them is persisted.
	 */
	private String username,password,avatar,tel,nickName,version;
	/**
	 * Public fields can also be assigned directly. That changes only this object: nothing reaches
	 * storage, and the next init brings back the old stored value. Use the setters to persist a
	 * change.
	 */
	public String birthday,sex,education,edutype,alipay,school,trueName,
		 idcard,names,moneys,textColor,bgColor,level,levelnum,
		 moshi,beiti,imei,jixu,timed,addtime,tels;
	/**
	 * Int fields default to 0 and stay at 0 when init finds -1 in storage for them.
	 */
	public int papers,simulation,assortId,bar,nums,power,
		 textSize;
	private String is_intro,passwords;
	public String tiku;
	public String background;
	

	/**
	 * Static and shared by every AppModel. Each init call replaces it with the instance for the
	 * newest context, and every setter on any instance writes through it.
	 */
	private static PreferenceUtils utils;



	public String getTiku() {
			return tiku;
	}

	/**
	 * Every setter here keeps the same order: assign the field, then persist it through utils.
	 */
	public void setTiku(String tiku) {
			this.tiku = tiku;
			utils.setTiku(tiku);
	}

	public String getNames() {
		return names;
	}

	public void setNames(String names) {
		this.names = names;
		utils.setNames(names);
	}

	public String getJixu() {
		return jixu;
	}

	public void setJixu(String jixu) {
		this.jixu = jixu;
		utils.setJixu(jixu);
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
		utils.setImei(imei);
	}

	public String getBeiti() {
		return beiti;
	}

	public void setBeiti(String beiti) {
		this.beiti = beiti;
		utils.setBeiti(beiti);
	}

	public String getMoshi() {
		return moshi;
	}

	public void setMoshi(String moshi) {
		this.moshi = moshi;
		utils.setMoshi(moshi);
	}
	
	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
		utils.setTextSize(textSize);
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
		utils.setBgColor(bgColor);
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
		utils.setTextColor(textColor);
	}

	public int getBar() {
		return bar;
	}

	public void setBar(int bar) {
		this.bar = bar;
		utils.setBar(bar);
	}

	public int getSimulation() {
		return simulation;
	}

	public void setSimulation(int simulation) {
		this.simulation = simulation;
		utils.setSimulation(simulation);
	}

	public int getPapers() {
		return papers;
	}

	public void setPapers(int papers) {
		this.papers = papers;
		utils.setPapers(papers);
	}

	public int getNums() {
		return nums;
	}

	public void setNums(int nums) {
		this.nums = nums;
		utils.setNums(nums);
	}

	public String getMoneys() {
		return moneys;
	}

	public void setMoneys(String moneys) {
		this.moneys = moneys;
		utils.setMoneys(moneys);
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
		utils.setTrueName(trueName);
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
		utils.setIdcard(idcard);
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
		utils.setSchool(school);
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
		utils.setBackground(background);
	}

	public String getTimed() {
		return timed;
	}

	public void setTimed(String timed) {
		this.timed = timed;
		utils.setTimed(timed);
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
		utils.setPower(power);
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
		utils.setAddtime(addtime);
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
		utils.setAlipay(alipay);
	}

	public String getTels() {
		return tels;
	}

	public void setTels(String tels) {
		this.tels = tels;
		utils.setTels(tels);
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
		utils.setBirthday(birthday);
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
		utils.setNickName(nickName);
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
		utils.setSex(sex);
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
		utils.setEducation(education);
	}

	public String getEdutype() {
		return edutype;
	}

	public void setEdutype(String edutype) {
		this.edutype = edutype;
		utils.setEdutype(edutype);
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
		utils.setLevel(level);
	}

	/**
	 * Reads the stored state into a fresh model. Strings are copied only when non-null, and ints
	 * only when not -1, so a missing int keeps Java's default. For example, a stored textSize of
	 * -1 leaves textSize at 0, while a stored 14 sets it to 14.
	 */
	public static AppModel init(Context context) {
		AppModel model = new AppModel();
		// Assigned before any read below; from here on it is shared with all other instances.
		utils = PreferenceUtils.init(context);
		model.login = utils.isLogin();
		model.id = utils.getId();
		if (utils.getUsername() != null) {
			model.username = utils.getUsername();
		}
		if (utils.getPassword() != null) {
			model.password = utils.getPassword();
		}
		if (utils.getAvatar() != null) {
			model.avatar = utils.getAvatar();
		}
		if (utils.getTel() != null) {
			model.tel = utils.getTel();
		}
		if (utils.getNames() != null) {
			model.names = utils.getNames();
		}
		if (utils.getNickName() != null) {
			model.nickName = utils.getNickName();
		}
		if (utils.getTels() != null) {
			model.tels = utils.getTels();
		}
		if (utils.getVersion() != null) {
			model.version = utils.getVersion();
		}
		if (utils.getIsIntro() != null) {
			model.is_intro = utils.getIsIntro();
		}
		if (utils.getJixu() != null) {
			model.jixu = utils.getJixu();
		}
		if (utils.getImei() != null) {
			model.imei = utils.getImei();
		}
		if (utils.getPasswords() != null) {
			model.passwords = utils.getPasswords();
		}
		if (utils.getBirthday() != null) {
			model.birthday = utils.getBirthday();
		}
		if (utils.getSex() != null) {
			model.sex = utils.getSex();
		}
		if (utils.getBeiti() != null) {
			model.beiti = utils.getBeiti();
		}
		if (utils.getMoshi() != null) {
			model.moshi = utils.getMoshi();
		}
		if (utils.getEducation() != null) {
			model.education = utils.getEducation();
		}
		if (utils.getEdutype() != null) {
			model.edutype = utils.getEdutype();
		}
		if (utils.getTextColor() != null) {
			model.textColor = utils.getTextColor();
		}
		if (utils.getBgColor() != null) {
			model.bgColor = utils.getBgColor();
		}
		// Int values are checked against -1 rather than null, and a -1 result is skipped.
		if (utils.getTextSize() != -1) {
			model.textSize = utils.getTextSize();
		}
		if (utils.getLevel() != null) {
			model.level = utils.getLevel();
		}
		if (utils.getLevel() != null) {
			model.level = utils.getLevel();
		}
		if (utils.getLevelnum() != null) {
			model.levelnum = utils.getLevelnum();
		}
		if (utils.getAlipay() != null) {
			model.alipay = utils.getAlipay();
		}
		if (utils.getSchool() != null) {
			model.school = utils.getSchool();
		}
		if (utils.getTrueName() != null) {
			model.trueName = utils.getTrueName();
		}
		if (utils.getIdcard() != null) {
			model.idcard = utils.getIdcard();
		}
		if (utils.getMoneys() != null) {
			model.moneys = utils.getMoneys();
		}
		if (utils.getBackground() != null) {
			model.background = utils.getBackground();
		}
		if (utils.getPower() != -1) {
			model.power = utils.getPower();
		}
		if (utils.getTiku() != null) {
			model.tiku = utils.getTiku();
		}
		if (utils.getAssortId() != -1) {
			model.assortId = utils.getAssortId();
		}
		if (utils.getSimulation() != -1) {
			model.simulation = utils.getSimulation();
		}
		if (utils.getNums() != -1) {
			model.nums = utils.getNums();
		}
		if (utils.getBar() != -1) {
			model.bar = utils.getBar();
		}
		if (utils.getPapers() != -1) {
			model.papers = utils.getPapers();
		}
		if (utils.getTimed() != null) {
			model.timed = utils.getTimed();
		}
		if (utils.getAddtime() != null) {
			model.addtime = utils.getAddtime();
		}
		
		
		return model;
	}

	/**
	 * Returns the value loaded by init or set by the last setLogin on this instance; a change made
	 * through another AppModel is not seen here.
	 */
	public boolean isLogin() {
		return login;
	}

	/**
	 * Setting false here does not reset username or password; clear() resets those together with
	 * storage.
	 */
	public void setLogin(boolean login) {
		this.login = login;
		utils.setLogin(login);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
		utils.setId(id);
	}

	public int getAssortId() {
		return assortId;
	}

	/**
	 * A direct write to the public assortId skips storage; this setter persists it.
	 */
	public void setAssortId(int assortId) {
		this.assortId = assortId;
		utils.setAssortId(assortId);
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
		utils.setUsername(username);
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
		utils.setPassword(password);
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
		utils.setAvatar(avatar);
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
		utils.setTel(tel);
	}

	public String getLevelnum() {
		return levelnum;
	}

	public void setLevelnum(String levelnum) {
		this.levelnum = levelnum;
		utils.setLevelnum(levelnum);
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
		utils.setVersion(version);
	}

	public String getIsIntro() {
		return is_intro;
	}

	public void setIsIntro(String is_intro) {
		this.is_intro = is_intro;
		utils.setIsIntro(is_intro);
	}

	public String getPasswords() {
		return passwords;
	}

	public void setPasswords(String passwords) {
		this.passwords = passwords;
		utils.setPasswords(passwords);
	}

	/**
	 * Signs out. Login, id, username, password and avatar are reset through their setters, so both
	 * this object and storage get false, 0 and empty strings; then utils.clear() runs. Other
	 * fields of this object, such as nickName or textSize, keep their in-memory values until init
	 * runs again.
	 */
	public void clear() {
		this.setLogin(false);
		this.setId(0);
		this.setUsername("");
		this.setPassword("");
		this.setAvatar("");

		// Runs after the setters above and acts on storage only; the in-memory fields set above
		// are left as they are.
		utils.clear();
	}
}
