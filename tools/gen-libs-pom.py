#!/usr/bin/env python3
"""Writes resolve-aars.py's closure (standard input) between the GENERATED markers of
androidx-libs/pom.xml: AARs provided (their classes are merged into this module's jar), jars
passed on; every entry with the *:* exclusion, so Maven never walks an androidx POM. Kotlin and
kotlinx lines are left to the app, which pins them.   usage: gen-libs-pom.py < closure.txt"""
import re, sys
path = 'androidx-libs/pom.xml'
entries = []
for line in sys.stdin.read().split():
    g, a, v, ext = line.split(':')
    if g.startswith('org.jetbrains.kotlin'):
        continue
    extra = '<type>aar</type><scope>provided</scope>' if ext == 'aar' else ''
    entries.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{extra}'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
pom = open(path).read()
pom = re.sub(r'(<!-- GENERATED-BEGIN[^\n]*\n).*?(\s*<!-- GENERATED-END)', lambda m: m.group(1) + '\n'.join(entries) + m.group(2), pom, flags=re.S)
open(path, 'w').write(pom)
