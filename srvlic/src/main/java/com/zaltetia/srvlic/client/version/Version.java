/*
 * Holds the client's release history as entries built once in a static initializer, each with a
 * number and change notes. The entries are then sorted so that getVersion returns the newest
 * number. The order comes from VersionEntry's descending, case-insensitive string comparison, not
 * from the order of the adds, so entries may be added anywhere in the block.
 */
package com.zaltetia.srvlic.client.version;

import java.util.ArrayList;
import java.util.Collections;

public class Version {
	private static final ArrayList<VersionEntry> versions = new ArrayList<VersionEntry>();

	public static String getVersion() {
		// Index 0 holds the greatest number string. For example, v2.1.7.201003301449 comes ahead
		// of v2.1.6.201011181806 because 7 is greater than 6 at the first differing character.
		// Digits compare as characters, so a component of 10 would sort below 9.
		return versions.get(0).getNumber();
	}

	static {
		VersionEntry entry = null;
		entry = new VersionEntry("v2.1.7.201003301449", "beta");
		entry.addNote("修改XML解析代码，兼容XML DOM2实现，解决OC4J 9.04版本下，无法工作的问题");
		versions.add(entry);

		entry = new VersionEntry("v2.1.6.201011181806", "alpha");
		entry.addNote("增加IP,MAC地址不受支持时的IP,MAC地址提示信息");
		entry.addNote("增加许可文件的命令行显示功能");
		versions.add(entry);
		entry = new VersionEntry("v2.1.5.201011061637", "alpha");
		entry.addNote("增加了带有加密狗部署时，许可库未放入共享库目录的问题的提示信息");
		versions.add(entry);
		entry = new VersionEntry("v2.1.4.201007281525", "alpha");
		entry.addNote("改进了硬件狗检查算法过程");
		versions.add(entry);
		entry = new VersionEntry("v2.1.3.201007271455", "alpha");
		entry.addNote("修正在SUN Solaris操作系统下，MAC地址获取异常问题");
		versions.add(entry);
		entry = new VersionEntry("v2.1.2.201007091821", "alpha");
		entry.addNote("修改由于不同厂商狗使用的加密单元不一致造成的检测错误");
		versions.add(entry);
		entry = new VersionEntry("v2.1.1.201007061226", "alpha");
		entry.addNote("修正加密狗ID错误");
		versions.add(entry);
		entry = new VersionEntry("v2.1.0.201007061226", "alpha");
		entry.addNote("支持加密狗硬件检测");
		versions.add(entry);
		entry = new VersionEntry("v2.0.4.201004162031", "beta");
		entry.addNote("帮助文档：提供了软件依赖组件的声明，部分兼容性问题的解决方案");
		versions.add(entry);
		entry = new VersionEntry("v2.0.3.20100313", "beta");
		entry.addNote("修改混淆选项，解决释放的类库中，没有异常声明的问题");
		versions.add(entry);
		entry = new VersionEntry("v2.0.2.20100313", "beta");
		entry.addNote("增加只按照时间授予许可的许可方式");
		versions.add(entry);
		entry = new VersionEntry("v2.0.1.100106", "alpha");
		entry
				.addNote("在保证接口一致性的前提下,全面修改内部代码结构，存储结构，许可结构");
		versions.add(entry);

		entry = new VersionEntry("v1.0.6.091207", "beta");
		entry.addNote("修改部分Windows操作系统环境下，MAC地址获取异常问题");
		versions.add(entry);

		entry = new VersionEntry("v1.0.2.091025", "beta");
		entry.addNote("修正了一个许可证处理过程中的异常处理不当");
		versions.add(entry);

		entry = new VersionEntry("v1.0.2.091022", "beta");
		entry.addNote("增加了自定义许可证检验的支持");
		entry.addNote("客户端开发API错误修改和完善");
		versions.add(entry);

		entry = new VersionEntry("v1.0.1.090909", "alpha");
		entry.addNote("第一次发布!");
		versions.add(entry);

		// Sorting must run after every add; without it getVersion would return whichever entry was
		// added first.
		Collections.sort(versions);
	}
}
